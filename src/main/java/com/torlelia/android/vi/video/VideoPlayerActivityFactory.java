/*
 * Supplies the VideoPlayerActivity by taking the Activity from activityProvider and casting it
 * through the module. Each get reads the provider again, but DaggerVideoPlayerComponent wraps this
 * factory in DoubleCheck, so the cast runs once per component.
 */
package com.torlelia.android.vi.video;

import android.app.Activity;

public final class VideoPlayerActivityFactory implements dagger.internal.Factory<VideoPlayerActivity> {
  private final VideoPlayerActivity.VideoPlayerActivityModule module;

  private final javax.inject.Provider<Activity> activityProvider;

  public VideoPlayerActivityFactory(
      VideoPlayerActivity.VideoPlayerActivityModule module, javax.inject.Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public VideoPlayerActivity get() {
    return provideInstance();
  }

  public VideoPlayerActivity provideInstance() {
    // Fetches the Activity from the provider on each call.
    return provideVideoPlayerActivity(module, activityProvider.get());
  }

  public static VideoPlayerActivityFactory create(
      VideoPlayerActivity.VideoPlayerActivityModule module,
      javax.inject.Provider<Activity> activityProvider) {
    return new VideoPlayerActivityFactory(module, activityProvider);
  }

  public static VideoPlayerActivity provideVideoPlayerActivity(
      VideoPlayerActivity.VideoPlayerActivityModule module, Activity activity) {
    // A null from the cast, which happens only for a null activity, throws NullPointerException
    // with this message; a different activity type fails earlier with ClassCastException.
    return dagger.internal.Preconditions.checkNotNull(
        module.castActivity(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
