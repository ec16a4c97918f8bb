/*
 * Writes the injected controller and binding straight into a VideoPlayerActivity's package-private
 * fields, one field per method.
 */
package com.torlelia.android.vi.video;

import com.torlelia.android.vi.binding.VideoPlayerActivityBinding;

public final class VideoPlayerActivity_MembersInjector {
  public static void injectController(VideoPlayerActivity instance,
      VideoPlayerController controller) {
    instance.controller = controller;
  }

  public static void injectBinding(VideoPlayerActivity instance,
      VideoPlayerActivityBinding binding) {
    instance.binding = binding;
  }
}
