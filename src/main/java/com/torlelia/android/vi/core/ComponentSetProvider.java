/*
 * Supplies ComponentSet objects to a dependency graph. It holds one Provider per ComponentSet
 * constructor argument, and on each get() it fetches a value from every Provider and passes them
 * positionally. Each field matches the constructor parameter at the same position by type, and the
 * constructor, the static create and newComponentSet all use that one order. Several rule types
 * occur twice, so the compiler cannot catch a swap between the two Providers of such a pair.
 */
package com.torlelia.android.vi.core;

import com.torlelia.android.vi.injection.factories.DateRangeEndRule;
import com.torlelia.android.vi.injection.factories.DayOfWeekRule;
import com.torlelia.android.vi.injection.factories.FlowIdRule;
import com.torlelia.android.vi.injection.factories.HardwareTypeRule;
import com.torlelia.android.vi.injection.factories.IndoorRule;
import com.torlelia.android.vi.injection.factories.LocationRule;
import com.torlelia.android.vi.injection.factories.MaxOccurrencesRule;
import com.torlelia.android.vi.injection.factories.PromptIdRule;
import com.torlelia.android.vi.injection.factories.TimeRangeEndRule;
import com.torlelia.android.vi.prompts.core.rules.TimeOfDayRule;
import com.torlelia.android.vi.injection.factories.WorkoutDependencyRule;
import com.torlelia.android.vi.prompts.core.rules.WorkoutRule;
import com.torlelia.android.vi.prompts.core.rules.ClockRule;
import com.torlelia.android.vi.prompts.core.rules.PreviousPromptRule;
import com.torlelia.android.vi.prompts.core.rules.SequenceRule;
import com.torlelia.android.vi.prompts.core.rules.UserRule;
import com.torlelia.android.vi.prompts.core.rules.HistoryRule;
import com.torlelia.android.vi.prompts.core.rules.VerbosityRule;
import com.torlelia.android.vi.prompts.core.rules.WorkoutStateRule;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only Providers and no rule values, so each ComponentSet it builds receives whatever the
 * Providers return at that moment.
 */
public final class ComponentSetProvider implements Factory<ComponentSet> {
  /**
   * Field names do not describe the rule they supply. For instance, serviceProvider yields a
   * ClockRule and codecProvider yields a PromptIdRule. The type argument is the reliable name.
   */
  private final Provider<ClockRule> serviceProvider;
  private final Provider<DateRangeEndRule> sourceProvider;
  /**
   * Position 3. hubProvider supplies the other MaxOccurrencesRule, at position 14, and a swap
   * between the two still compiles.
   */
  private final Provider<MaxOccurrencesRule> timerProvider;
  /**
   * Position 4. codecProvider supplies the other PromptIdRule, at position 11, and swapping the
   * two still compiles.
   */
  private final Provider<PromptIdRule> clockProvider;
  private final Provider<LocationRule> streamProvider;
  private final Provider<WorkoutRule> bufferProvider;
  /**
   * Position 7. controllerProvider supplies the other DayOfWeekRule, at position 16.
   */
  private final Provider<DayOfWeekRule> mixerProvider;
  private final Provider<SequenceRule> routerProvider;
  private final Provider<TimeRangeEndRule> decoderProvider;
  private final Provider<PreviousPromptRule> encoderProvider;
  /**
   * Position 11, the second PromptIdRule, paired with clockProvider at position 4.
   */
  private final Provider<PromptIdRule> codecProvider;
  private final Provider<HistoryRule> filterProvider;
  private final Provider<IndoorRule> queueProvider;
  /**
   * Position 14, the second MaxOccurrencesRule, paired with timerProvider at position 3.
   */
  private final Provider<MaxOccurrencesRule> hubProvider;
  private final Provider<FlowIdRule> flowIdProvider;
  /**
   * Position 16, the second DayOfWeekRule, paired with mixerProvider at position 7.
   */
  private final Provider<DayOfWeekRule> controllerProvider;
  private final Provider<UserRule> profileProvider;
  private final Provider<WorkoutDependencyRule> channelProvider;
  /**
   * Position 19. sinkProvider supplies the other HardwareTypeRule, at position 22.
   */
  private final Provider<HardwareTypeRule> packetProvider;
  private final Provider<WorkoutStateRule> registryProvider;
  private final Provider<VerbosityRule> loaderProvider;
  /**
   * Position 22, the second HardwareTypeRule, paired with packetProvider at position 19.
   */
  private final Provider<HardwareTypeRule> sinkProvider;
  private final Provider<TimeOfDayRule> reporterProvider;

  /**
   * Stores each Provider without a null check. A null one fails with a NullPointerException only
   * when newComponentSet calls get() on it.
   */
  public ComponentSetProvider(
      Provider<ClockRule> serviceProvider,
      Provider<DateRangeEndRule> sourceProvider,
      Provider<MaxOccurrencesRule> timerProvider,
      Provider<PromptIdRule> clockProvider,
      Provider<LocationRule> streamProvider,
      Provider<WorkoutRule> bufferProvider,
      Provider<DayOfWeekRule> mixerProvider,
      Provider<SequenceRule> routerProvider,
      Provider<TimeRangeEndRule> decoderProvider,
      Provider<PreviousPromptRule> encoderProvider,
      Provider<PromptIdRule> codecProvider,
      Provider<HistoryRule> filterProvider,
      Provider<IndoorRule> queueProvider,
      Provider<MaxOccurrencesRule> hubProvider,
      Provider<FlowIdRule> flowIdProvider,
      Provider<DayOfWeekRule> controllerProvider,
      Provider<UserRule> profileProvider,
      Provider<WorkoutDependencyRule> channelProvider,
      Provider<HardwareTypeRule> packetProvider,
      Provider<WorkoutStateRule> registryProvider,
      Provider<VerbosityRule> loaderProvider,
      Provider<HardwareTypeRule> sinkProvider,
      Provider<TimeOfDayRule> reporterProvider) {
    // The assignments mirror parameter order. Each same-typed pair must keep its own field,
    // because the compiler accepts either field of a pair for either parameter.
    this.serviceProvider = serviceProvider;
    this.sourceProvider = sourceProvider;
    this.timerProvider = timerProvider;
    this.clockProvider = clockProvider;
    this.streamProvider = streamProvider;
    this.bufferProvider = bufferProvider;
    this.mixerProvider = mixerProvider;
    this.routerProvider = routerProvider;
    this.decoderProvider = decoderProvider;
    this.encoderProvider = encoderProvider;
    this.codecProvider = codecProvider;
    this.filterProvider = filterProvider;
    this.queueProvider = queueProvider;
    this.hubProvider = hubProvider;
    this.flowIdProvider = flowIdProvider;
    this.controllerProvider = controllerProvider;
    this.profileProvider = profileProvider;
    this.channelProvider = channelProvider;
    this.packetProvider = packetProvider;
    this.registryProvider = registryProvider;
    this.loaderProvider = loaderProvider;
    this.sinkProvider = sinkProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Delegates to newComponentSet, so every call builds a new ComponentSet and calls get() once
   * more on every Provider.
   */
  @Override
  public ComponentSet get() {
    return newComponentSet();
  }

  public ComponentSet newComponentSet() {
    // Java evaluates these arguments left to right, so the Providers are asked in field order,
    // from serviceProvider down to reporterProvider. Any rule construction a Provider triggers
    // happens in that order. A null value from a Provider is passed straight on, and the
    // ComponentSet constructor does nothing with it.
    return new ComponentSet(serviceProvider.get(),
        sourceProvider.get(),
        timerProvider.get(),
        clockProvider.get(),
        streamProvider.get(),
        bufferProvider.get(),
        mixerProvider.get(),
        routerProvider.get(),
        decoderProvider.get(),
        encoderProvider.get(),
        codecProvider.get(),
        filterProvider.get(),
        queueProvider.get(),
        hubProvider.get(),
        flowIdProvider.get(),
        controllerProvider.get(),
        profileProvider.get(),
        channelProvider.get(),
        packetProvider.get(),
        registryProvider.get(),
        loaderProvider.get(),
        sinkProvider.get(),
        reporterProvider.get());
  }

  /**
   * Static shortcut for the constructor with the identical parameter order, and it adds no checks
   * or caching.
   */
  public static ComponentSetProvider create(
      Provider<ClockRule> serviceProvider,
      Provider<DateRangeEndRule> sourceProvider,
      Provider<MaxOccurrencesRule> timerProvider,
      Provider<PromptIdRule> clockProvider,
      Provider<LocationRule> streamProvider,
      Provider<WorkoutRule> bufferProvider,
      Provider<DayOfWeekRule> mixerProvider,
      Provider<SequenceRule> routerProvider,
      Provider<TimeRangeEndRule> decoderProvider,
      Provider<PreviousPromptRule> encoderProvider,
      Provider<PromptIdRule> codecProvider,
      Provider<HistoryRule> filterProvider,
      Provider<IndoorRule> queueProvider,
      Provider<MaxOccurrencesRule> hubProvider,
      Provider<FlowIdRule> flowIdProvider,
      Provider<DayOfWeekRule> controllerProvider,
      Provider<UserRule> profileProvider,
      Provider<WorkoutDependencyRule> channelProvider,
      Provider<HardwareTypeRule> packetProvider,
      Provider<WorkoutStateRule> registryProvider,
      Provider<VerbosityRule> loaderProvider,
      Provider<HardwareTypeRule> sinkProvider,
      Provider<TimeOfDayRule> reporterProvider) {
    // Arguments are forwarded in declaration order. A reordering within a same-typed pair here,
    // such as swapping clockProvider and codecProvider, would still compile and silently change
    // which Provider fills each slot.
    return new ComponentSetProvider(serviceProvider, sourceProvider, timerProvider, clockProvider, streamProvider, bufferProvider, mixerProvider, routerProvider, decoderProvider, encoderProvider, codecProvider, filterProvider, queueProvider, hubProvider, flowIdProvider, controllerProvider, profileProvider, channelProvider, packetProvider, registryProvider, loaderProvider, sinkProvider, reporterProvider);
  }
}
