/*
 * Produces an AudioPlayer.Listener. get() resolves a PromptQueue from its provider and passes it
 * to AppModule2.bindAudioPlayerListener, which returns the listener.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioPlayer.Listener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSettingsFactory implements Factory<Listener> {
  private final AppModule2 module;

  /**
   * Supplies the PromptQueue that becomes the bindAudioPlayerListener argument on each get().
   */
  private final Provider<PromptQueue> settingsProvider;

  public ProvideSettingsFactory(AppModule2 module, Provider<PromptQueue> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Listener get() {
    return provideSettings(module, settingsProvider.get());
  }

  public static ProvideSettingsFactory create(AppModule2 module,
      Provider<PromptQueue> settingsProvider) {
    return new ProvideSettingsFactory(module, settingsProvider);
  }

  /**
   * A null listener from bindAudioPlayerListener becomes a NullPointerException with the fixed
   * message.
   */
  public static Listener provideSettings(AppModule2 instance, PromptQueue settings) {
    return Preconditions.checkNotNull(instance.bindAudioPlayerListener(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
