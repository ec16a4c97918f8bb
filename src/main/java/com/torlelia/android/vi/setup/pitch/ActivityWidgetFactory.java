/*
 * Supplies the pitch screen's VideoCallbacks by asking the PitchBindingFactory to adapt an
 * Activity taken from the Activity provider. A null result from that adaptation becomes a
 * NullPointerException carrying the message below, so it never reaches the caller.
 */
package com.torlelia.android.vi.setup.pitch;

import android.app.Activity;

import com.torlelia.android.vi.widget.VideoCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityWidgetFactory implements Factory<VideoCallbacks> {
    private final PitchActivity.PitchBindingFactory pitchBindingFactory;

    private final Provider<Activity> activityProvider;

    public ActivityWidgetFactory(PitchActivity.PitchBindingFactory pitchBindingFactory,
                                 Provider<Activity> activityProvider) {
        this.pitchBindingFactory = pitchBindingFactory;
        this.activityProvider = activityProvider;
    }

    @Override
    public VideoCallbacks get() {
        // The Activity is looked up on every get rather than kept in a field, so which instance is
        // used depends on the provider passed in. DaggerPitchActivityComponent passes a
        // double-checked provider, so repeated calls see one Activity.
        return provideWidget(pitchBindingFactory, activityProvider.get());
    }

    public static ActivityWidgetFactory create(PitchActivity.PitchBindingFactory pitchBindingFactory,
                                               Provider<Activity> activityProvider) {
        return new ActivityWidgetFactory(pitchBindingFactory, activityProvider);
    }

    public static VideoCallbacks provideWidget(PitchActivity.PitchBindingFactory pitchBindingFactory,
                                               Activity activity) {
        return Preconditions.checkNotNull(pitchBindingFactory.asVideoCallbacks(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
