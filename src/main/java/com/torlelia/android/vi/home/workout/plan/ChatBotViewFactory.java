/*
 * Produces the ChatBotActivityBinding by handing a LayoutInflater to ChatBotModule.provideBinding
 * and refusing a null result. The inflater is taken from the held provider only at get time, so
 * creating the binding is deferred until it is first requested; the component memoizes both this
 * factory and the inflater provider.
 */
package com.torlelia.android.vi.home.workout.plan;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.ChatBotActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatBotViewFactory implements Factory<ChatBotActivityBinding> {
  private final ChatBotActivity.ChatBotModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ChatBotViewFactory(ChatBotActivity.ChatBotModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public ChatBotActivityBinding get() {
    return provideBinding(module, layoutInflaterProvider.get());
  }

  public static ChatBotViewFactory create(ChatBotActivity.ChatBotModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new ChatBotViewFactory(module, layoutInflaterProvider);
  }

  /**
   * Static, so a caller holding a module and an inflater can build the binding without a factory
   * instance; it throws NullPointerException if the module returns null.
   */
  public static ChatBotActivityBinding provideBinding(ChatBotActivity.ChatBotModule module,
      LayoutInflater inflater) {
    return Preconditions.checkNotNull(module.provideBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
