/*
 * Activity for the fitness goal setup screen. It builds its own component from the
 * application-wide component and a module wrapping itself. It returns to the base class the
 * presenter and binding that the component's inject fills in. createIntent gives callers an
 * explicit Intent aimed at this activity.
 */
package com.torlelia.android.vi.setup.goal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.FitnessGoalActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class FitnessGoalActivity extends BaseActivity {

    /**
     * Package-private so FitnessGoalInjector can assign them directly; both stay null until the
     * component's inject runs.
     */
    FitnessGoalSetup presenter;
    FitnessGoalActivityBinding binding;

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, FitnessGoalActivity.class);
    }

    /**
     * Builds a fresh component on each call, so each call gets its own cached presenter and
     * binding. It is protected, so a subclass can supply another component.
     */
    protected FitnessGoalComponent buildComponent() {
        return DaggerFitnessGoalComponent.builder()
                .setApplicationComponent(AppComponentProvider.getInstance(this).getComponent())
                .setModule(new FitnessGoalModule(this))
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

    /**
     * Adds the typed inject that fills the presenter and binding for this activity.
     */
    public interface FitnessGoalComponent extends ActivityComponent<FitnessGoalActivity> {

        void inject(FitnessGoalActivity instance);
    }

    public static class FitnessGoalModule extends ActivityModule {

        public FitnessGoalModule(FitnessGoalActivity activity) {
            super(activity);
        }

        /**
         * Inflates the layout with the given inflater. It is called through
         * FitnessGoalBindingFactory, which rejects a null result.
         */
        FitnessGoalActivityBinding provideBinding(LayoutInflater inflater){
            return FitnessGoalActivityBinding.inflate(inflater);
        }
    }
}
