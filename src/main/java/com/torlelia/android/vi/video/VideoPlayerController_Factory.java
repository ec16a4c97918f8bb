package com.torlelia.android.vi.video;

import com.torlelia.android.vi.binding.VideoPlayerActivityBinding;

/**
 * get() builds a new controller on every call.
 */
public final class VideoPlayerController_Factory implements b.a.c_2<VideoPlayerController> {
  private final javax.a.a_2<VideoPlayerActivity> activityProvider;

  private final javax.a.a_2<VideoPlayerActivityBinding> bindingProvider;

  public VideoPlayerController_Factory(
      javax.a.a_2<VideoPlayerActivity> activityProvider,
      javax.a.a_2<VideoPlayerActivityBinding> bindingProvider) {
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public VideoPlayerController get() {
    return provideInstance();
  }

  public VideoPlayerController provideInstance() {
    // The activity and binding are pulled from their providers at the moment of the call, not when
    // this factory is created.
    return new VideoPlayerController(activityProvider.get(), bindingProvider.get());
  }

  public static VideoPlayerController_Factory create(
      javax.a.a_2<VideoPlayerActivity> activityProvider,
      javax.a.a_2<VideoPlayerActivityBinding> bindingProvider) {
    return new VideoPlayerController_Factory(activityProvider, bindingProvider);
  }
}
