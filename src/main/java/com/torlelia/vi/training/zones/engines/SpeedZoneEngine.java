/*
 * Builds speed effort zones from the user's calibration, or from a fixed per-fitness-level table
 * when estimated calibration applies, and saves them. On each getSpeedZone() call it maps the
 * current speed to a zone smoothed by a frequency vote. The constructor reads buffer size,
 * threshold and margin from EngineDefinitions, then computes the zones. getSpeedZone() classifies
 * the speed, pushes the result into zoneHistory and zoneCounts, adopts the most frequent zone once
 * it reaches frequencyThreshold, and adds 0.5 at or above that zone's midpoint.
 */
package com.torlelia.vi.training.zones.engines;

import com.google.common.base.Predicates;
import com.google.common.collect.Multiset;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerCalibration;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.transfer.config.EffortEngineConfig;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.enummap.EnumMapBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SpeedZoneEngine extends ZoneEngine {

    private final StatsEngine statsSource;
    private final TrainerCalibration calibration;
    private final boolean estimatedCalibration;
    private final EffortEngineConfig config;
    /**
     * Raw zones with the newest first, held at bufferSize entries after seeding and mirrored by
     * zoneCounts; values include -1 for a reading kept out by its accuracy and 7 for a speed past
     * the top zone.
     */
    private List<Integer> zoneHistory = new ArrayList<Integer>();
    private Multiset<Integer> zoneCounts = HashMultiset.create();
    /**
     * Smoothed zone; it is seeded to 1 once zones exist and otherwise stays 0.
     */
    private int currentZone;
    private int bufferSize;
    private int frequencyThreshold;

    // Estimated speed zone bounds per fitness level, used when the user is not calibrated
    private static final Map<TrainerUser.CuratedFirstRunFitnessLevel, List<Double>> fitnessLevelSpeeds = new EnumMapBuilder<TrainerUser.CuratedFirstRunFitnessLevel, List<Double>>(TrainerUser.CuratedFirstRunFitnessLevel.class)
        .put(TrainerUser.CuratedFirstRunFitnessLevel.LOW, Arrays.asList(null,6.500,7.921,8.9,10.146,11.837))
        .put(TrainerUser.CuratedFirstRunFitnessLevel.MEDIUM, Arrays.asList(6.5,6.693,8.633,9.7,11.058,12.901))
        .put(TrainerUser.CuratedFirstRunFitnessLevel.HIGH, Arrays.asList(6.5,7.797,10.057,11.3,12.882,15.029))
        .put(TrainerUser.CuratedFirstRunFitnessLevel.ELITE, Arrays.asList(6.5,8.28,10.68,12.0,13.68,15.96))
        .build();

    public SpeedZoneEngine(TrainingStorage storage, StatsEngine statsSource,  Logger logger, EngineDefinitions engineDefinitions) {

        super(storage, logger);

        this.statsSource = statsSource;
        config = engineDefinitions.effortEngine;
        calibration = this.user.getCalibration();
        estimatedCalibration = isEstimatedCalibration();
        bufferSize = config.zoneBufferSize;
        frequencyThreshold = config.zoneFrequencyThreshold;

        // estimatedCalibration, bufferSize and frequencyThreshold must already be set, because
        // computeSpeedZones() reads them through getSpeedZoneValues() and the seeding loops.
        computeSpeedZones();
    }

    private boolean isEstimatedCalibration() {
        // A calibrated user never gets the estimated bounds; the estimate also needs the config
        // switch and a fitness level.
        if (!storage.config().isEstimatedCalibrationEnabled() || user.isCalibrated() || user.getCuratedFirstRunFitnessLevel() == null) return false;
        logger.debug("SpeedEffortZonesEngine", "Estimated calibration is enabled, the user is NOT calibrated and curatedFirstRunFitnessLevel is available. Estimated calibration will be used.");
        return true;
    }

    private void computeSpeedZones() {

        // Dropping nulls leaves the LOW row with five bounds; with fewer than five, zones stays
        // empty and the history stays unseeded.
        List<Double> internalZones = ImmutableList.copyOf(Iterables.filter(getSpeedZoneValues(), Predicates.notNull()));
        if (internalZones.size() < 5) return;

        double zoneMargin = config.zoneMargin;
        double upperBound;

        internalZones = padZoneBounds(internalZones);
        zones.clear();
        zoneHistory.clear();
        zoneCounts.clear();

        // Starting at -1 adds a floor zone from 0 to the first bound and a top zone from the last
        // bound to Double.MAX_VALUE, so six bounds yield seven zones numbered 0 to 6.
        int zone = -1;
        while (zone < internalZones.size()) {

            double lowerBound = 0;
            if (zone >= 0) lowerBound = internalZones.get(zone);
            zone += 1;

            if (zone < internalZones.size()) upperBound = internalZones.get(zone);
            else                                    upperBound = Double.MAX_VALUE;

            double midpoint = (upperBound + lowerBound) / 2;

            zones.add(createZone(TrainerEffortZone.EffortZoneType.SPEED, zone, lowerBound, midpoint, upperBound, zoneMargin));
        }

        storage.executeTransaction(this::saveSpeedZones);

        logZoneTable(TrainerEffortZone.EffortZoneType.SPEED);

        // Seeding history and counts with bufferSize copies of zone 1 means another zone must
        // become the most frequent and fill frequencyThreshold slots before it takes over.
        currentZone = 1;

        for (int count = 0; count < bufferSize; count++) {
            zoneHistory.add(1);
        }

        for (int count = 0; count < bufferSize; count++) {
            zoneCounts.add(currentZone);
        }
    }

    private void saveSpeedZones() {
        saveZones(TrainerEffortZone.EffortZoneType.SPEED);
    }

    /**
     * Estimated bounds take precedence over stored calibration; with neither, the empty list makes
     * computeSpeedZones() stop early.
     */
    private List<Double> getSpeedZoneValues() {
        if (estimatedCalibration) {
            return fitnessLevelSpeeds.get(user.getCuratedFirstRunFitnessLevel());
        }
        if (calibration != null) {
            return calibration.getSpeedZones();
        }
        return Collections.emptyList();
    }

    // With only five bounds, inserts the midpoint between the first two
    private List<Double> padZoneBounds(List<Double> internalZones) {

        List<Double> padded = new ArrayList<Double>();

        // For the LOW row, 6.5 and 7.921 give a pad of 7.2105 and six bounds; lists of six or more
        // come back unchanged.
        if (internalZones.size() < 6) {
            double firstBound = internalZones.get(0);
            double secondBound = internalZones.get(1);
            double pad = (firstBound + secondBound) / 2;
            padded.add(firstBound);
            padded.add(pad);
            padded.add(secondBound);
            padded.addAll(internalZones.subList(2, internalZones.size()));
            internalZones = padded;
        }

        return internalZones;
    }

    public float getSpeedZone() {
        double speed = 0;
        boolean processed = false;
        AccuracyLevel accuracyLevel = AccuracyLevel.INVALID;
        int maxCount = 0;
        int bestZone = 0;

        // Without zones nothing is recorded, and the unchanged currentZone is returned.
        if (zones.isEmpty()) return currentZone;

        // With no speed present, speed stays 0 and accuracy stays INVALID.
        if (statsSource.getSpeed().isPresent()) {
            speed = statsSource.getSpeed().get().getValue();
            accuracyLevel = statsSource.getSpeed().get().getAccuracyLevel();
        }

        // Enum compareTo follows declaration order, so only levels declared before LOW reach the
        // zone search; any other level records -1.
        if (accuracyLevel.compareTo(AccuracyLevel.LOW) < 0) {

            for (int zone = 0; zone < zones.size(); zone++) {

                TrainerEffortZone currentZone = zones.get(zone);

                // Zone 0 uses its upper margin here, and the next branch also keeps it up to zone
                // 1's lower margin.
                if (zone == 0 && speed < currentZone.getUpperMargin()) {
                    zoneHistory.add(0, zone);
                    zoneCounts.add(zone);
                    processed = true;

                } else if (zone <= zones.size() - 2 && speed < zones.get(zone + 1).getLowerMargin()) {
                    // With a margin of 0.1 on the padded LOW bounds, 7.95 is still zone 2 because
                    // zone 3's lower margin is 8.021.
                    zoneHistory.add(0, zone);
                    zoneCounts.add(zone);
                    processed = true;

                } else if (zone == zones.size() - 1) {
                    // 7 marks a speed above the top zone
                    if (speed < zones.get(zone).getUpperMargin()) {
                        zoneHistory.add(0, zone);
                        zoneCounts.add(zone);
                    } else {
                        zoneHistory.add(0, 7);
                        zoneCounts.add(7);
                    }
                    processed = true;
                }

                if (processed) break;
            }
        } else {
            zoneHistory.add(0, -1);
            zoneCounts.add(-1);
            processed = true;
        }

        if (!processed) {
            zoneHistory.add(0, currentZone);
            zoneCounts.add(currentZone);
        }

        // Each call adds exactly one entry, so dropping one keeps the seeded buffer at bufferSize.
        if (zoneHistory.size() > bufferSize && !zoneHistory.isEmpty()) {
            int removed = zoneHistory.remove(zoneHistory.size() - 1);
            zoneCounts.remove(removed);
        }

        // Strictly greater keeps the first maximum seen, so ties follow HashMultiset iteration
        // order.
        for (Integer zone : zoneCounts.elementSet()) {
            if (zoneCounts.count(zone) > maxCount) {
                bestZone = zone;
                maxCount = zoneCounts.count(zone);
            }
        }

        // Below the threshold the previous zone is kept, which may itself be -1 or 7.
        if (maxCount >= frequencyThreshold) currentZone = bestZone;

        // The half step uses the raw speed against the smoothed zone's midpoint; at zone 2 with
        // bounds 7.2105 and 7.921 the midpoint is 7.56575, so a speed of 7.6 returns 2.5.
        if (currentZone >= 1 && currentZone <= 6 && zones.size() > currentZone) {
            if (speed >= zones.get(currentZone).getMidPoint()) {
                return (float) (currentZone + 0.5);
            }
        }

        return currentZone;
    }

    public boolean hasCalibration() {
        return user.isCalibrated() || estimatedCalibration;
    }

}
