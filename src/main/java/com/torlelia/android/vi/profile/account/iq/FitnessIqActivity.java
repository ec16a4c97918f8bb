/*
 * Activity screen whose view model and data binding come from dependency injection rather than
 * being built locally. createComponent delegates to buildComponent, which assembles a
 * FitnessIqComponentImpl from the application-wide component and a module wrapping this activity.
 * Injection into this activity fills presenter3 and binding. createPresenter and createBinding
 * only hand back those fields, so they return null if called before injection has run. start
 * launches the screen with an explicit intent.
 */
package com.torlelia.android.vi.profile.account.iq;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.FitnessIqActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class FitnessIqActivity extends BaseActivity {
    /**
     * Package-private so FitnessIqInjector, in the same package, can assign it directly.
     */
    FitnessIqViewModel presenter3;
    FitnessIqActivityBinding binding;

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FitnessIqActivity.class));
    }

    public interface FitnessIqSubcomponent extends ActivityComponent<FitnessIqActivity> {
        void inject(FitnessIqActivity activity);
    }

    public static class FitnessIqActivityModule extends ActivityModule {

        public FitnessIqActivityModule(FitnessIqActivity activity) {
            super(activity);
        }

        /**
         * Package-private hook that FitnessIqBindingFactory calls with the component's
         * LayoutInflater; a null result is rejected there with a NullPointerException.
         */
        FitnessIqActivityBinding inflateBinding(LayoutInflater inflater) {
            return FitnessIqActivityBinding.inflate(inflater);
        }
    }

    /**
     * Builds a new component on every call, so each call yields its own cached view model and
     * binding.
     */
    protected FitnessIqSubcomponent buildComponent() {
        return FitnessIqComponentImpl.builder()
                .appComponent(AppComponentProvider.getInstance(this).getComponent())
                .module(new FitnessIqActivityModule(this))
                .build();
    }

    @Override
    protected BaseViewModel createPresenter() {
        return presenter3;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }
}
