/*
 * Builds the screen through its own injection component, then shows one page. createPresenter and
 * createBinding return the injected fields as they stand, so they give null if they run before
 * injection has filled them. onCreate attaches the model and then inflates exactly one of the two
 * stubs.
 */
package com.torlelia.android.vi.home.referrals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.ReferralActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;

/**
 * The referral programme screen. While a referral reward is pending it shows the winner page,
 * otherwise the programme info. The fields are package-private so that ReferralActivityInjector
 * can assign them.
 */
public class ReferralActivity extends BaseActivity {

  ReferralActivityBinding binding;
  ReferralActivityModel viewModel;
  AppPreferences sharedPreferencesManager;
  AnalyticsManager analyticsManager;

  public static void start(Context context) {
    context.startActivity(new Intent(context, ReferralActivity.class));
  }

  @Override
  protected ActivityComponent createComponent() {
    return ReferralComponentImpl.builder()
        .appComponent(AppComponentProvider.getInstance(this).getComponent())
        .activityModule(new ReferralActivityBinder(this))
        .build();
  }

  @Override
  protected BaseViewModel createPresenter() {
    return viewModel;
  }

  @Override
  protected ViewDataBinding createBinding() {
    return binding;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the activity is already finishing after the base onCreate, no page is set up and nothing
    // is tracked.
    if (isFinishing()) {
      return;
    }
    // The model finishes this activity on the winner page and starts the invite chooser from it on
    // the info page, so it must be attached before either page can call it.
    viewModel.attach(this);
    // Inflating a stub rebinds the whole layout, which hands the model to the inflated page.
    if (Boolean.TRUE.equals(sharedPreferencesManager.isReactRewardPending())) {
      binding.winnerStub.getViewStub().inflate();
      analyticsManager.trackScreen("Referral Winner");
    } else {
      binding.infoStub.getViewStub().inflate();
      analyticsManager.trackScreen("Referral Info");
    }
  }

  /**
   * The module given to the component; it casts the generic activity back to this screen and
   * inflates its binding.
   */
  public static class ReferralActivityBinder extends ActivityModule {

    public ReferralActivityBinder(ReferralActivity activity) {
      super(activity);
    }

    ReferralActivity castActivity(Activity activity) {
      return (ReferralActivity) activity;
    }

    /**
     * Inflated without a parent; both stubs stay empty until onCreate picks one.
     */
    ReferralActivityBinding inflateBinding(LayoutInflater inflater) {
      return ReferralActivityBinding.inflate(inflater);
    }
  }

  public interface ReferralActivityComponent extends ActivityComponent<ReferralActivity> {

    void inject(ReferralActivity activity);
  }
}
