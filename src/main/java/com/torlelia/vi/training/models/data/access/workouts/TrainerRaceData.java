/*
 * Race results: how many runners took part and a list of average times, both bridged to
 * Objective-C under Trainer-prefixed names.
 */
package com.torlelia.vi.training.models.data.access.workouts;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.List;

public interface TrainerRaceData {
    @ObjectiveCName("getTrainerNumberOfRunnersParticipated")
    int getNumberOfRunnersParticipated();
    @ObjectiveCName("getTrainerAverageTimes")
    List<Double> getAverageTimes();
}
