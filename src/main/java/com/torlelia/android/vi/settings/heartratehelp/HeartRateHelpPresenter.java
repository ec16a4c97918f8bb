/*
 * Backs the heart rate help screen. It records a screen view with the analytics manager when
 * constructed. Its handlers use the held Activity to start the heart rate wizard at one of two
 * settings steps, or to play a help video.
 */
package com.torlelia.android.vi.settings.heartratehelp;

import android.app.Activity;
import android.view.View;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.util.YouTubeLauncher;

/**
 * ViewModel for Heart Rate Help Fragment
 */
public class HeartRateHelpPresenter extends BaseViewModel {
    private Activity activity;

    public HeartRateHelpPresenter(Activity activity, AnalyticsManager analyticsManager) {
        this.activity = activity;
        // Tracking happens in the constructor, so each new presenter instance logs exactly one
        // screen view.
        analyticsManager.trackScreen("Settings Heart Rate Help Screen");
    }

    /**
     * The View argument is not read; this handler differs from openResizeWizard only in the wizard
     * step it starts at.
     */
    public void openHrWizard(View view) {
        HrWizardActivity.start(activity, WizardState.WizardStep.SETTINGS);
    }

    public void openResizeWizard(View view) {
        HrWizardActivity.start(activity, WizardState.WizardStep.SETTINGS_RESIZE);
    }

    /**
     * The page is on top again; nothing here depends on what the other pages changed.
     */
    public void onViewReady() {
    }

    public void playYoutubeVideo(View view) {
        YouTubeLauncher.playYouTubeVideoResource(activity, R.string.hr_wizard_youtube_video_id);
    }
}
