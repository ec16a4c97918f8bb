/*
 * Builds PaywallDialog instances for an activity and its paywall triggers. On each create call it
 * resolves the dialog binding and presenter factory providers anew, then null-checks those two
 * values along with the activity.
 */
package com.torlelia.android.vi.paywall;

import android.app.Activity;

import com.torlelia.android.vi.binding.PaywallDialogBinding;
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PaywallDialogFactory {
  private final Provider<PaywallDialogBinding> triggerService;

  private final Provider<PaywallPresenterFactory> paywallFactory;

  public PaywallDialogFactory(
      Provider<PaywallDialogBinding> triggerServiceProvider,
      Provider<PaywallPresenterFactory> paywallFactoryProvider) {
    this.triggerService = requireNonNull(triggerServiceProvider, 1);
    this.paywallFactory = requireNonNull(paywallFactoryProvider, 2);
  }

  /**
   * Neither paywallTriggers nor finished is checked, so either may be null. The activity is
   * checked as argument 3. A null binding from its provider fails as argument 1.
   */
  public PaywallDialog create(Activity activity, PaywallTriggers paywallTriggers,
      Function0<Unit> finished) {
    return new PaywallDialog(
        requireNonNull(triggerService.get(), 1),
        requireNonNull(paywallFactory.get(), 2),
        requireNonNull(activity, 3),
        paywallTriggers,
        finished);
  }

  /**
   * Returns t unchanged, or throws NullPointerException whose message ends with the given index.
   */
  private static <T> T requireNonNull(T t, int index) {
    if (t == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return t;
  }
}
