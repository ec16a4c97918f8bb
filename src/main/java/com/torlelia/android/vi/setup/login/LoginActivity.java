/*
 * Defines the login screen activity. Static helpers build an explicit intent that opens it.
 * createComponent builds a component from the app-wide component plus a LoginViewBinder module
 * that wraps this activity. The BaseActivity hooks createPresenter and createBinding return the
 * package-private presenter and binding fields. Opening slides the screen up and finishing slides
 * it down, while the screen underneath holds still.
 */
package com.torlelia.android.vi.setup.login;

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
import com.torlelia.android.vi.binding.LoginActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class LoginActivity extends BaseActivity {

    LoginActivityBinding binding;

    /**
     * Read by createPresenter, which hands back whatever is in this field when it is called.
     */
    LoginViewModel presenter;

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    /**
     * Needs any Context able to start activities; the intent names LoginActivity directly.
     */
    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The app component comes from AppComponentProvider, keyed on this activity, and the view
     * binder wraps this same instance.
     */
    protected LoginInjector buildComponent() {
        return LoginActivityComponent.builder()
                .appComponent(AppComponentProvider.getInstance(this).getComponent())
                .viewBinder(new LoginViewBinder(this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the slide-up replaces the default opening transition.
        overridePendingTransition(R.anim.slide_up_fast, R.anim.hold_still);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down replaces the default closing transition.
        overridePendingTransition(R.anim.hold_still, R.anim.slide_down_fast);
    }

    @Override
    protected BaseViewModel createPresenter() {
        return presenter;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    public interface LoginInjector extends ActivityComponent<LoginActivity> {
        void inject(LoginActivity activity);
    }

    public static class LoginViewBinder extends ActivityModule {

        public LoginViewBinder(LoginActivity activity) {
            super(activity);
        }

        /**
         * Inflates the login binding from the inflater it is given and does not attach it to any
         * parent.
         */
        LoginActivityBinding inflate(LayoutInflater inflater) {
            return LoginActivityBinding.inflate(inflater);
        }
    }
}
