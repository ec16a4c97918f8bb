/*
 * Builds a new PitchViewModel from four providers: the Activity, the AnalyticsManager, the
 * VideoCallbacks and the BluetoothConnectionChecker. Each get resolves all four and constructs a
 * fresh instance, so reuse happens only where the component wraps this factory in DoubleCheck. The
 * factory passes values straight into the constructor with no null checks of its own.
 */
package com.torlelia.android.vi.setup.pitch;

import android.app.Activity;

import com.torlelia.android.vi.device.BluetoothConnectionChecker;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.widget.VideoCallbacks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PitchPresenterFactory implements Factory<PitchViewModel> {
    private final Provider<Activity> activityProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<VideoCallbacks> videoCallbacksProvider;

    private final Provider<BluetoothConnectionChecker> bluetoothConnectionCheckerProvider;

    public PitchPresenterFactory(Provider<Activity> activityProvider,
                                 Provider<AnalyticsManager> analyticsManagerProvider,
                                 Provider<VideoCallbacks> videoCallbacksProvider,
                                 Provider<BluetoothConnectionChecker> bluetoothConnectionCheckerProvider) {
        this.activityProvider = activityProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.videoCallbacksProvider = videoCallbacksProvider;
        this.bluetoothConnectionCheckerProvider = bluetoothConnectionCheckerProvider;
    }

    @Override
    public PitchViewModel get() {
        // The providers are read left to right, so a failure in an earlier one stops the later
        // ones from being touched. The argument order must match the PitchViewModel constructor.
        return new PitchViewModel(activityProvider.get(), analyticsManagerProvider.get(), videoCallbacksProvider.get(), bluetoothConnectionCheckerProvider.get());
    }

    /**
     * Only stores the providers and resolves nothing, so it can be called before any activity
     * exists.
     */
    public static PitchPresenterFactory create(Provider<Activity> activityProvider,
                                               Provider<AnalyticsManager> analyticsManagerProvider,
                                               Provider<VideoCallbacks> videoCallbacksProvider,
                                               Provider<BluetoothConnectionChecker> bluetoothConnectionCheckerProvider) {
        return new PitchPresenterFactory(activityProvider, analyticsManagerProvider, videoCallbacksProvider, bluetoothConnectionCheckerProvider);
    }
}
