/*
 * Defines the first-run fitness level activity and its dependency wiring. createComponent builds a
 * component from the application-wide component plus a module that wraps this activity. The
 * component's inject fills the presenter and binding fields, and createPresenter and createBinding
 * then hand those fields back to the base class. Both getters return the fields as they are, so
 * they are null until inject has run.
 */
package com.torlelia.android.vi.setup.firstrun;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.CuratedFirstRunFitnessLevelBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class CuratedFirstRunFitnessLevelActivity extends BaseActivity {
    CuratedFirstRunFitnessLevelViewModel presenter;

    CuratedFirstRunFitnessLevelBinding binding;

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }
    /**
     * Builds an explicit intent naming this class and carrying no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CuratedFirstRunFitnessLevelActivity.class);
    }

    protected FitnessLevelComponent buildComponent() {
        return DaggerFitnessLevelComponent.builder()
                .appComponent(AppComponentProvider.getInstance(this).getComponent())
                .module(new FitnessLevelModule(this))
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

    public interface FitnessLevelComponent extends ActivityComponent<CuratedFirstRunFitnessLevelActivity> {
        void inject(CuratedFirstRunFitnessLevelActivity activity);
    }

    public static class FitnessLevelModule extends ActivityModule {
        public FitnessLevelModule(CuratedFirstRunFitnessLevelActivity activity) {
            super(activity);
        }

        /**
         * Inflates a new binding on every call; the component wraps this in DoubleCheck, so it
         * keeps one binding per component.
         */
        CuratedFirstRunFitnessLevelBinding provideBinding(LayoutInflater inflater) {
            return CuratedFirstRunFitnessLevelBinding.inflate(inflater);
        }
    }
}
