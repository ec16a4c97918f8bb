/*
 * Rejects training events whose name or hardware name is on a blacklist picked by the current
 * hardware type. The constructor registers it with TrainingEventValidator and the event bus, so
 * isValid runs for each incoming event and onHardwareUpdate runs for each posted HardwareHolder. A
 * hardware update stores the type, writes it into the workout state, then rebuilds the blacklist.
 * Until the first update the blacklist is empty and every event passes. isValid overwrites message
 * on every call, so getMessage reflects only the last check.
 */
package com.torlelia.vi.training.events.validation;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.collect.ImmutableSet;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.hardware.HardwareHolder;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.data.transfer.config.HardwareEventsBlacklist;

import java.util.Collections;
import java.util.Set;

public class HardwareEventValidator implements EventValidator {
    private Set<String> blacklist = Collections.emptySet();
    private HardwareType hardwareType;
    private String message = "";

    private final EngineDefinitions definitions;
    private final WorkoutStore workoutState;
    private final TrainerWorkout workout;
    private final Logger logger;

    public HardwareEventValidator(TrainingEventValidator eventValidator,
                                  EngineDefinitions definitions,
                                  WorkoutStore workoutState,
                                  TrainerWorkout workout,
                                  EventBus bus,
                                  Logger logger) {
        this.definitions = definitions;
        this.workoutState = workoutState;
        this.workout = workout;
        this.logger = logger;
        eventValidator.registerValidator(this);
        bus.register(this);
    }

    @Override
    public boolean isValid(TrainingEvent event) {
        // Both names are checked: an event named X with hardware name Y is rejected if either X or
        // Y is listed, and an absent hardware name checks only X.
        if (blacklist.contains(event.getName()) || (event.getHardwareName().isPresent() && blacklist.contains(event.getHardwareName().get()))) {
            message = "TrainingEventHardwareValidator: " + event.getName() +
                    " was blacklisted for hardware type: " + hardwareType;
            return false;
        }

        message = "TrainingEventHardwareValidator: " + event.getName() + " is valid";
        return true;
    }

    @Subscribe
    public void onHardwareUpdate(HardwareHolder hardwareHolder) {
        // once a type is known, ignore empty updates and any update while the workout uses earphones
        if (hardwareType != null && (hardwareHolder.getHardwareType() == null ||
                workoutState.getState().getHardwareType() == HardwareType.VI_EARPHONES)) {
            return;
        }

        // The first update is always taken, even with a null type, which then gets the none and
        // oneMore lists, plus treadmill when indoor.
        hardwareType = hardwareHolder.getHardwareType();
        // updateBuilder reads the field rather than the holder, so the field must be assigned
        // before the store is updated.
        workoutState.update(this::updateBuilder);
        updateBlacklist(hardwareType);
        logger.warn("TrainingEventHardwareValidator", "Hardware session updated to type:" + (hardwareType == null ? "None" : hardwareType));
    }

    private void updateBuilder(WorkoutState.Builder builder) {
        builder.setHardwareType(hardwareType);
    }

    @Override
    public String getMessage() {
        return message;
    }

    private void updateBlacklist(HardwareType hardwareType) {
        HardwareEventsBlacklist blacklist = definitions.hardwareEventsBlacklist;

        // Earphones turn all blacklisting off. Any other type, null included, gets the treadmill
        // list when indoor plus oneMore, and none is added for every type except ONE_MORE.
        if (hardwareType == HardwareType.VI_EARPHONES) {
            this.blacklist = Collections.emptySet();
        } else {
            ImmutableSet.Builder<String> blackList = new ImmutableSet.Builder<>();

            if (workout.isIndoor()) {
                blackList.addAll(blacklist.treadmill);
            }

            if (hardwareType == HardwareType.ONE_MORE) {
                blackList.addAll(blacklist.oneMore);
            } else {
                blackList.addAll(blacklist.none).addAll(blacklist.oneMore);
            }
            this.blacklist = blackList.build();
        }
    }

    @Override
    public String toString() {
        return "TrainingEventHardwareValidator";
    }
}
