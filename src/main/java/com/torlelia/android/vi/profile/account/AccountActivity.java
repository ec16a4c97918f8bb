/*
 * Screen that hosts the account view. On first use it builds its own AccountComponent, which
 * injects the inflated AccountActivityBinding and an AccountViewModel into package-private fields.
 * onCreate injects first, then sets the content view and binds the presenter. The resume,
 * activity-result and destroy callbacks are forwarded to that presenter. The component is also
 * returned through the Supplier interface, so code holding only this activity can reach its
 * dependencies.
 */
package com.torlelia.android.vi.profile.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.binding.AccountActivityBinding;
import com.torlelia.android.vi.common.Supplier;
import com.torlelia.android.vi.common.inject.ActivityComponent;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.util.UiUtils;

public class AccountActivity extends AppCompatActivity implements Supplier {
  /**
   * Package-private and non-final so AccountActivityInjector can assign it. It stays null until
   * getComponent().inject(this) runs.
   */
  AccountActivityBinding view;

  AccountViewModel presenter;

  private AccountComponent component;

  @Override
  public Object get() {
    return getComponent();
  }

  public static void start(Context context, Bundle extras) {
    Intent intent = new Intent(context, AccountActivity.class);
    context.startActivity(intent, extras);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before setContentView and setAccount, because view and presenter stay null until
    // injection assigns them.
    getComponent().inject(this);

    setContentView(view.getRoot());
    UiUtils.postponeEnterTransitionUntilDrawn((Activity) this);
    view.setAccount(presenter);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.refreshHeader();
  }

  @Override
  protected void onDestroy() {
    // Runs on every destroy. The presenter is cached only inside this activity's component, so its
    // Realm is released together with the activity.
    presenter.closeRealm();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The presenter returns true when it consumed the result, so only unhandled results reach the
    // superclass.
    if (!presenter.onActivityResult(requestCode, resultCode, data))
      super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Built lazily once per activity instance, so get(), onCreate and any later caller share one
   * component and its cached providers.
   */
  public AccountComponent getComponent() {
    if (component == null) {
      component = AccountComponentImpl.builder()
          .appComponent(AppComponentProvider.getInstance(this).getComponent())
          .module(new AccountModule(this))
          .build();
    }
    return component;
  }

  public interface AccountComponent extends AppComponent, ActivityComponent {
    void inject(AccountActivity activity);
  }

  public static class AccountModule extends ActivityModule {
    public AccountModule(AccountActivity activity) {
      super(activity);
    }

    /**
     * Reached through AccountViewFactory, which rejects a null result.
     */
    AccountActivityBinding provideView(LayoutInflater inflater) {
      return AccountActivityBinding.inflate(inflater);
    }
  }
}
