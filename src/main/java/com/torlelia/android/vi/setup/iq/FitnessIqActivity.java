/*
 * Setup-screen activity that builds its own dependency component from the app-wide component plus
 * a module wrapping itself, then serves the injected presenter and binding to its base class. Both
 * fields stay null until the component's inject has written them, so createPresenter and
 * createBinding return null if reached earlier.
 */
package com.torlelia.android.vi.setup.iq;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.binding.IqActivityBinding;

public class FitnessIqActivity extends BaseActivity{

    IqActivityBinding binding; // databinding
    /**
     * Package-private so FitnessIqInjector can assign it directly.
     */
    FitnessIqSetupStep presenter;

    @Override
    protected com.torlelia.android.vi.base.component.ActivityComponent createComponent() {
        return buildComponent();
    }

    /**
     * A null app component from AppComponentProvider fails fast in the builder with
     * NullPointerException. Each call builds a fresh component with its own cached presenter and
     * binding.
     */
    protected ActivityComponent buildComponent() {
        return DaggerFitnessIqComponent.builder()
                .appComponent(AppComponentProvider.getInstance(this).getComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected BaseViewModel createPresenter() {
        return presenter;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    public static class ActivityModule extends com.torlelia.android.vi.common.inject.ActivityModule{
        public ActivityModule(FitnessIqActivity activity) {
            super(activity);
        }

        /**
         * ActivityBindingFactory calls this package-private hook; it inflates without a parent
         * view.
         */
        IqActivityBinding inflate(LayoutInflater inflater){
            return IqActivityBinding.inflate(inflater);
        }
    }

    public interface ActivityComponent extends com.torlelia.android.vi.base.component.ActivityComponent<FitnessIqActivity>{
        void inject(FitnessIqActivity activity);
    }
}
