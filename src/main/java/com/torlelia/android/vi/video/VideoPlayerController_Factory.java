/*
 * Supplies VideoPlayerController instances built from the activity and binding providers. Each get
 * constructs a new controller; DaggerVideoPlayerComponent wraps this factory in DoubleCheck, so
 * there is one controller per component.
 */
package com.torlelia.android.vi.video;

import com.torlelia.android.vi.binding.VideoPlayerActivityBinding;

public final class VideoPlayerController_Factory implements dagger.internal.Factory<VideoPlayerController> {
  private final javax.inject.Provider<VideoPlayerActivity> activityProvider;

  private final javax.inject.Provider<VideoPlayerActivityBinding> bindingProvider;

  public VideoPlayerController_Factory(
      javax.inject.Provider<VideoPlayerActivity> activityProvider,
      javax.inject.Provider<VideoPlayerActivityBinding> bindingProvider) {
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public VideoPlayerController get() {
    return provideInstance();
  }

  public VideoPlayerController provideInstance() {
    // Reading the binding provider here is what triggers the binding's inflation the first time a
    // controller is built.
    return new VideoPlayerController(activityProvider.get(), bindingProvider.get());
  }

  public static VideoPlayerController_Factory create(
      javax.inject.Provider<VideoPlayerActivity> activityProvider,
      javax.inject.Provider<VideoPlayerActivityBinding> bindingProvider) {
    return new VideoPlayerController_Factory(activityProvider, bindingProvider);
  }
}
