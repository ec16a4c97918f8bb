/*
 * Sign-up screen that slides up when it opens and down when it closes, getting its view model and
 * layout binding from a per-activity component built against the app-wide component.
 */
package com.torlelia.android.vi.setup.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.SignUpActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class SignUpActivity extends BaseActivity {

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    public static void start(Activity activity) {
        activity.startActivity(SignUpActivity.createIntent(activity));
    }
    /**
     * Package-private so SignUpActivityInjector can assign it; stays null until inject runs.
     */
    SignUpViewModel presenter;
    SignUpActivityBinding binding;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, SignUpActivity.class);
    }

    public static class SignUpActivityModule extends ActivityModule
    {
        public SignUpActivityModule(SignUpActivity activity)
        {
            super(activity);
        }

        /**
         * Called by SignUpBindingFactory, which rejects a null result.
         */
        SignUpActivityBinding inflate(LayoutInflater layoutInflater) {
            return SignUpActivityBinding.inflate(layoutInflater);
        }
    }
    /**
     * AppComponentProvider.getInstance(this) supplies the app-wide graph; both builder calls are
     * required, or build throws.
     */
    protected SignUpActivityComponent buildComponent()
    {
        return DaggerSignUpActivityComponent.builder()
                .appComponent(AppComponentProvider.getInstance(this).getComponent())
                .activityModule(new SignUpActivityModule(this))
                .build();
    }

    public interface SignUpActivityComponent extends ActivityComponent<SignUpActivity> {
        void inject(SignUpActivity activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default enter transition with a fast slide-up while the previous screen
        // holds still.
        overridePendingTransition(R.anim.slide_up_fast, R.anim.hold_still);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the slide-down transition applies to this exit.
        overridePendingTransition(R.anim.hold_still, R.anim.slide_down_fast);
    }

    @Override
    protected BaseViewModel createPresenter() {
        // Returns the injected field, so it is null if called before inject.
        return presenter;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }
}
