package com.torlelia.android.vi.home.referrals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Window;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.ReferralDialogBinding;

/**
 * Tells the user on Home that a referral reward is waiting.
 */
public class ReferralDialog extends Dialog {
  private final ReferralDialogBinding binding;

  public ReferralDialog(Context context, ReferralPresenterFactory presenterFactory, ReferralDialogBinding binding) {
    super(new ContextThemeWrapper(context, R.style.Theme_vi_v2_PopupDialogTheme));
    this.binding = binding;
    binding.setDialogModel(presenterFactory.create(this));
    // A window feature must be requested before any content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(binding.getRoot());
  }
}
