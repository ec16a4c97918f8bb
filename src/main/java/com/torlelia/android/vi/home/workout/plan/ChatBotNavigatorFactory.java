/*
 * Supplies the PlanStage that ChatBotModule provides and rejects a null result.
 * DaggerChatBotComponent wraps this factory in DoubleCheck, so one PlanStage is shared per
 * component.
 */
package com.torlelia.android.vi.home.workout.plan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatBotNavigatorFactory implements Factory<PlanStage> {
  private final ChatBotActivity.ChatBotModule module;

  public ChatBotNavigatorFactory(ChatBotActivity.ChatBotModule module) {
    this.module = module;
  }

  @Override
  public PlanStage get() {
    return getPlanStage(module);
  }

  public static ChatBotNavigatorFactory create(ChatBotActivity.ChatBotModule module) {
    return new ChatBotNavigatorFactory(module);
  }

  public static PlanStage getPlanStage(ChatBotActivity.ChatBotModule module) {
    // A null from providePlanStage throws NullPointerException here, with the given message,
    // instead of reaching consumers.
    return Preconditions.checkNotNull(module.providePlanStage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
