/*
 * Supplies a VideoPlayerActivityBinding by inflating it through the module with the LayoutInflater
 * from its provider. Each get inflates anew; DaggerVideoPlayerComponent wraps this factory in
 * DoubleCheck so one binding serves the whole component.
 */
package com.torlelia.android.vi.video;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.VideoPlayerActivityBinding;

public final class VideoPlayerActivityModule_ProvideBindingFactory implements dagger.internal.Factory<VideoPlayerActivityBinding> {
  private final VideoPlayerActivity.VideoPlayerActivityModule module;

  private final javax.inject.Provider<LayoutInflater> inflaterProvider;

  public VideoPlayerActivityModule_ProvideBindingFactory(
      VideoPlayerActivity.VideoPlayerActivityModule module, javax.inject.Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public VideoPlayerActivityBinding get() {
    return provideInstance();
  }

  public VideoPlayerActivityBinding provideInstance() {
    // Takes the inflater from its provider on every call.
    return provideBinding(module, inflaterProvider.get());
  }

  public static VideoPlayerActivityModule_ProvideBindingFactory create(
      VideoPlayerActivity.VideoPlayerActivityModule module,
      javax.inject.Provider<LayoutInflater> inflaterProvider) {
    return new VideoPlayerActivityModule_ProvideBindingFactory(module, inflaterProvider);
  }

  public static VideoPlayerActivityBinding provideBinding(
      VideoPlayerActivity.VideoPlayerActivityModule module, LayoutInflater inflater) {
    // If inflateBinding returns null, this throws NullPointerException with the given message
    // instead of handing back null.
    return dagger.internal.Preconditions.checkNotNull(
        module.inflateBinding(inflater),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
