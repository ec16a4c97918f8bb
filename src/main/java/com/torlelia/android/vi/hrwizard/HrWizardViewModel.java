/*
 * Drives the heart-rate wizard screen. It reads the starting step from the launching intent. Each
 * time the shared WizardState changes, it picks one page fragment to show in the container, and it
 * finishes the activity once the state says the wizard is done. Pages report progress through
 * onFinished, and the Bluetooth enabler's callbacks also lead into the same decision in
 * updateFlow. Back presses either rebuild the flow's first page or, on that page, end the wizard.
 * The constructor registers on the event bus and onDestroy unregisters, so the two must stay
 * paired.
 */
package com.torlelia.android.vi.hrwizard;

import static com.torlelia.android.vi.hrwizard.state.WizardState.WizardStatus.CHECKING;
import static com.torlelia.android.vi.hrwizard.state.WizardState.WizardStatus.SENSOR_ACTIVE;
import static com.torlelia.android.vi.hrwizard.state.WizardState.WizardStatus.SENSOR_INACTIVE;
import static com.torlelia.android.vi.hrwizard.state.WizardState.WizardStatus.SUCCESS;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.device.BluetoothEnabler;
import com.torlelia.android.vi.hrwizard.di.CheckingHrFragment;
import com.torlelia.android.vi.hrwizard.di.HrFailedFragment;
import com.torlelia.android.vi.hrwizard.di.HrProfileFragment;
import com.torlelia.android.vi.hrwizard.di.HrWizardPageFragment;
import com.torlelia.android.vi.hrwizard.di.InsertEarbudsFragment;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

public class HrWizardViewModel extends BaseViewModel implements WizardCallback {

    private static final String TAG = "HrWizardViewModel";

    private final FragmentManager fragmentManager;

    private final HrWizardActivityBinding navigator;

    private final AppCompatActivity activity;
    private final PromptQueue sensorManager;
    private final BluetoothEnabler deviceManager;
    private final EventBus eventBus;

    // Shared state of the wizard session.
    private final WizardState state;

    /**
     * The page most recently handed to showFragment. handleBack compares its type with the flow's
     * first page to choose between returning to that page and finishing.
     */
    private Fragment currentFragment;
    private Realm realm;
    private AppPreferences prefs;

    public HrWizardViewModel(AppCompatActivity activity,
                             PromptQueue sensorManager,
                             HrWizardActivityBinding binding,
                             BluetoothEnabler deviceManager,
                             EventBus eventBus,
                             WizardState state,
                             Intent intent,
                             Realm realm,
                             AppPreferences prefs) {
        this.activity = activity;
        this.sensorManager = sensorManager;
        this.navigator = binding;
        this.deviceManager = deviceManager;
        this.eventBus = eventBus;
        this.state = state;
        this.realm = realm;
        this.prefs = prefs;
        fragmentManager = activity.getSupportFragmentManager();
        // readOrigin runs before enable, so the step and any origin presets are already in the
        // state if the enabler calls back straight away.
        readOrigin(intent);

        // Two callbacks are handed over. updateFlow picks the page for the current state, while
        // resumeFlow first sets resizeDone, so that path always ends the wizard.
        deviceManager.enable(activity, HrWizardViewModel.this::updateFlow, () -> HrWizardViewModel.this.resumeFlow(state));
        eventBus.register(this);
    }

    private void resumeFlow(WizardState state) {
        // Setting resizeDone makes the first branch of updateFlow win, so the call below finishes
        // the activity instead of showing a page.
        state.resizeDone = true;
        updateFlow();
    }

    /**
     * Reads the wizard origin from the intent extras, if there are any.
     */
    private void readOrigin(Intent intent) {
        // With no intent or no extras, the step stays as the state already holds it and no presets
        // apply.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        // getSerializableExtra returns null when the key is absent, so state.step becomes null and
        // applyOrigin changes nothing. Any value found overwrites the step that showFragment and
        // handleBack use to choose the flow.
        WizardState.WizardStep origin = (WizardState.WizardStep) intent.getSerializableExtra("EXTRA_HR_WIZARD_ORIGIN");
        AppLogger.debug(TAG, "Called from origin: " + origin);
        state.step = origin;
        applyOrigin(origin);
    }

    private void applyOrigin(WizardState.WizardStep origin) {
        // Coming from settings: start at the resize step.
        if (origin == WizardState.WizardStep.SETTINGS_RESIZE) {
            // These presets send updateFlow straight to the resize page. With resizeDone false and
            // status SENSOR_ACTIVE, neither the fins branch nor any attempt branch matches, so
            // tipsAccepted true lands on showResize.
            state.tipsAccepted = true;
            state.attempts = 2;
            state.status = SENSOR_ACTIVE;
        }
    }

    public WizardState.WizardStep getOrigin() {
        return state.step;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards only requestCode and resultCode to the Bluetooth enabler; the data intent is
        // not passed on.
        deviceManager.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onDestroy() {
        AppLogger.debug(TAG, "onDestroy() - unregistering eventbus");
        eventBus.unregister(this);
    }

    // BUTTON CALLBACKS

    public void onCloseClicked(View view) {
        HrWizardActivity.stopAndReset(activity);
    }

    // ------------------------------------------------
    // FLOW CONTROL
    // ------------------------------------------------

    private void startFragment(Fragment fragment) {
        AppLogger.debug(TAG, "startFragment: " + fragment.getClass().getSimpleName());
        // The prompt queue is stopped on every switch, even when the activity is destroyed and no
        // page is shown.
        sensorManager.stopAll();

        // The transaction is skipped for a destroyed activity, so nothing is committed against it.
        if (activity != null && !activity.isDestroyed()) {
            showFragment(fragment, R.id.hr_wizard_container);
        }

        AppLogger.debug(TAG, "current fragment: " + currentFragment);
    }

    private void showFragment(Fragment fragment, int contentId) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);

        // the first page of each flow is tagged and kept on the back stack
        if (state.step != WizardState.WizardStep.SETTINGS_RESIZE) {
            if (fragment instanceof InsertEarbudsFragment) {
                transaction.replace(contentId, fragment, "InsertEarbudsFragment").addToBackStack("InsertEarbudsFragment");
            } else {
                transaction.replace(contentId, fragment);
            }
        } else {
            if (fragment instanceof HrWizardPageFragment) {
                transaction
                        .replace(contentId, fragment, "ResizeFragment")
                        .addToBackStack("ResizeFragment");
            } else {
                transaction.replace(contentId, fragment);
            }
        }

        // Recorded before the commit, so handleBack sees the new page even though the transaction
        // runs asynchronously.
        currentFragment = fragment;

        // commitAllowingStateLoss lets a page switch happen after the activity has saved its state
        // without throwing, at the cost that the switch may not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void showInsertEarbuds() {
        startFragment(InsertEarbudsFragment.newInstance());
    }

    private void showChecking() {
        startFragment(CheckingHrFragment.newInstance());
    }

    private void showSuccess() {
        startFragment(HrProfileFragment.newInstance());
    }

    private void showFailed() {
        startFragment(HrFailedFragment.newInstance());
    }

    private void showResize() {
        startFragment(HrWizardPageFragment.newInstance());
    }

    // ------------------------------------------------
    // WIZARD CALLBACK
    // ------------------------------------------------

    @Override
    public void onFinished() {
        // Every page completion funnels here. The next page depends only on the current state, not
        // on which page called.
        updateFlow();
    }

    /**
     * Branches are tested in order and the first match wins. The attempt branches for CHECKING,
     * SUCCESS and FAILED come before the tipsAccepted ones, so the latter only apply when attempts
     * is neither 1 nor 2; both lead to the same page. Example: attempts 1 with FAILED shows
     * HrFailedFragment. SENSOR_INACTIVE with finsAccepted already true matches nothing and only
     * logs.
     */
    private void updateFlow() {
        // This must the highest state - we finished whole wizard after resize step
        if (state.resizeDone) {
            finishWizard();
            return;
        }
        // Show instructions how to insert fins first
        else if (!state.finsAccepted && state.status == SENSOR_INACTIVE) {
            showInsertEarbuds();
            return;
        }
        // First attempt - checking
        else if (state.attempts == 1 && state.status == CHECKING) {
            showChecking();
            return;
        }
        // First attempt - success
        else if (state.status == SUCCESS && state.attempts == 1) {
            showSuccess();
            return;
        }
        // First attempt - failure
        else if (state.status == WizardState.WizardStatus.FAILED && state.attempts == 1) {
            showFailed();
            return;
        }
        // Second attempt - checking
        else if (state.status == CHECKING && state.attempts == 2) {
            showChecking();
            return;
        }
        // Second attempt - success
        else if (state.status == SUCCESS && state.attempts == 2) {
            showSuccess();
            return;
        }
        // Second attempt - failure
        else if (state.status == WizardState.WizardStatus.FAILED && state.attempts == 2) {
            showFailed();
            return;
        }
        // Resizing the tips - sensor connected.
        else if (state.status == SENSOR_ACTIVE && state.tipsAccepted) {
            showResize();
            return;
        }
        // Resizing the tips - checking.
        else if (state.status == CHECKING && state.tipsAccepted) {
            showChecking();
            return;
        }
        // Resizing the tips - success.
        else if (state.status == SUCCESS && state.tipsAccepted) {
            showSuccess();
            return;
        }
        // Resizing the tips - failed.
        else if (state.status == WizardState.WizardStatus.FAILED && state.tipsAccepted) {
            showFailed();
            return;
        }
        // In other case do not handle
        else {
            AppLogger.info(TAG, "No valid state found. Doing nothing");
        }
    }

    private void finishWizard() {
        // The prompt queue is stopped before the activity is finished.
        sensorManager.stopAll();
        if (activity != null) {
            getOrigin();
            final WizardState.WizardStep origin = WizardState.WizardStep.SETUP;
            activity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here: handleBack decides between rebuilding the first page and
        // finishing, and true is returned.
        handleBack();
        return true;
    }

    /**
     * The flow's first page depends on state.step: HrWizardPageFragment for SETTINGS_RESIZE,
     * InsertEarbudsFragment otherwise. Example: in the normal flow while CheckingHrFragment is
     * shown, back clears the stack and shows a fresh InsertEarbudsFragment. Pressing back again on
     * that page ends the wizard.
     */
    private void handleBack() {
        Fragment fragment = null;
        boolean finish = false;

        if (state.step == WizardState.WizardStep.SETTINGS_RESIZE) {
            if (!(currentFragment instanceof HrWizardPageFragment)) {
                fragment = HrWizardPageFragment.newInstance();
            } else {
                finish = true;
            }
        } else {
            if (!(currentFragment instanceof InsertEarbudsFragment)) {
                fragment = InsertEarbudsFragment.newInstance();
            } else {
                finish = true;
            }
        }

        if (finish) {
            // Back on the first page of the flow ends the wizard
            state.resizeDone = true;
            updateFlow();
        } else {

            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so earlier first-page
            // entries do not pile up under the new one.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            if (fragment != null) {
                startFragment(fragment);

            }
        }
    }

}
