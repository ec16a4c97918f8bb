/*
 * Screen for the HrWizard flow. It builds a DaggerHrWizardComponent from the app component and
 * from a module holding this activity and its launch Intent, then receives its binding, view model
 * and device through HrWizardInjector. Static helpers launch it either with an origin step or as
 * the root of a fresh task.
 */
package com.torlelia.android.vi.hrwizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.log.AppLogger;

public class HrWizardActivity extends BaseActivity {
    /**
     * Package-private so that HrWizardInjector can assign these three fields; they stay null until
     * injection runs.
     */
    HrWizardViewModel viewModel;
    HrWizardActivityBinding binding;
    ViAppController device;

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    /**
     * Stores origin under EXTRA_HR_WIZARD_ORIGIN; this Intent is the one getIntent() later hands
     * to the module.
     */
    public static void start(Context context, WizardState.WizardStep origin) {
        Intent intent = new Intent(context, HrWizardActivity.class);
        intent.putExtra("EXTRA_HR_WIZARD_ORIGIN", origin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCallingActivity() is null unless the activity was started for a result, so launches
        // through start() log null.
        AppLogger.debug("HrWizardActivity","HRWizardActivity started from caller: "+getCallingActivity());
    }

    /**
     * Each call builds a new component, with its own cached binding, state and view model, around
     * the Intent that getIntent() returns at that moment.
     */
    protected HrWizardActivityHost buildComponent() {
        Intent intent = getIntent();
        AppLogger.debug("HrWizardActivity","buildComponent with Intent: "+intent);
        return DaggerHrWizardComponent.builder()
                .setAppComponent(AppComponentProvider.getInstance(this).getComponent())
                .setModule(new HrWizardModule(this,intent))
                .build();
    }

    @Override
    protected BaseViewModel createPresenter() {
        // Returns the injected view model, or null if injection has not happened yet.
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    public static void stopAndReset(Context context) {
        AppLogger.debug("HrWizardActivity","stopAndReset");
        Intent intent = new Intent(context, HrWizardActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the existing task, so the wizard starts as its
        // only activity; NEW_TASK also allows launching from a context that is not an Activity.
        // This Intent carries no origin extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                Intent.FLAG_ACTIVITY_CLEAR_TASK|
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Supplies the per-activity objects. Each method returns a new or given object on every call,
     * and the component's DoubleCheck providers do the caching.
     */
    public static class HrWizardModule extends ActivityModule {

        private final Intent intent;

        public HrWizardModule(AppCompatActivity activity, Intent intent) {
            super(activity);
            this.intent = intent;
        }

        public HrWizardActivityBinding createBinding(LayoutInflater layoutInflater) {
            return HrWizardActivityBinding.inflate(layoutInflater);
        }

        public WizardState createState() {
            return new WizardState();
        }

        public Intent getIntent2() { return intent; }

        /**
         * Returns the view model itself, so the presenter and the view model are one object.
         */
        public WizardCallback asPresenter(HrWizardViewModel viewModel) { return viewModel; }
    }

    /**
     * Adds the four per-activity accessors to the generic ActivityComponent contract.
     */
    public interface HrWizardActivityHost extends ActivityComponent<HrWizardActivity> {
        HrWizardViewModel getViewModel();
        WizardState getState();
        HrWizardActivityBinding getBinding();
        WizardCallback getPresenter();
    }
}
