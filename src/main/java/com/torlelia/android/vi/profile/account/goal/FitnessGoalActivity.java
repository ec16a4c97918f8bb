/*
 * Shows the account fitness-goal screen, which start() launches. The activity builds its own
 * injection component from the app-wide AppComponent plus a FitnessGoalModule wrapping itself. It
 * hands the base class the presenter and binding that the component's inject writes into its
 * fields.
 */
package com.torlelia.android.vi.profile.account.goal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.AccountFitnessGoalActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class FitnessGoalActivity extends BaseActivity {

    /**
     * Package-private so that FitnessGoalInjector can assign it; null until inject has run on this
     * activity.
     */
    FitnessGoalViewModel presenter;
    AccountFitnessGoalActivityBinding binding;

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    @Override
    protected BaseViewModel createPresenter() {
        return presenter;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FitnessGoalActivity.class));
    }

    /**
     * Each call builds a new component, so calling it twice yields a second presenter and binding.
     */
    protected FitnessGoalComponent buildComponent() {
        return DaggerFitnessGoalComponent.builder()
                .appModule(AppComponentProvider.getInstance(this).getComponent())
                .activityModule(new FitnessGoalModule(this))
                .build();
    }

    public interface FitnessGoalComponent extends ActivityComponent<FitnessGoalActivity> {
        void inject(FitnessGoalActivity activity);
    }

    public static class FitnessGoalModule extends ActivityModule {

        public FitnessGoalModule(FitnessGoalActivity activity) {
            super(activity);
        }

        /**
         * Invoked through BindingFactory, which rejects a null result; inflates a fresh binding on
         * every call.
         */
        AccountFitnessGoalActivityBinding provideBinding(LayoutInflater inflater) {
            return AccountFitnessGoalActivityBinding.inflate(inflater);
        }
    }
}
