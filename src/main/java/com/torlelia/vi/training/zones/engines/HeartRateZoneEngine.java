/*
 * Builds HR effort zones from the user's calibrated heart-rate bounds, saves them, and on each
 * update() maps the live heart rate to a zone or half zone, then smooths it over the last five
 * readings. The constructor builds and saves the zones once. Each update() reads StatsEngine,
 * classifies the reading, records it in zoneHistory and zoneCounts, and writes the smoothed hrZone
 * onto the current heart-rate update.
 */
package com.torlelia.vi.training.zones.engines;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.Multiset;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.data.access.user.TrainerCalibration;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.stats.HeartRateProvider;

import java.util.ArrayList;
import java.util.List;

public class HeartRateZoneEngine extends ZoneEngine {

    /**
     * Previous raw zone, reused when the zone search matches nothing, as happens when zones is
     * empty.
     */
    private double lastHrZone;
    private StatsEngine statsEngine;
    /**
     * Raw zones with the newest at index 0, trimmed to five entries; zoneCounts holds the same
     * values as a multiset so the vote needs no scan.
     */
    private List<Double> zoneHistory = new ArrayList<>(6);
    private Multiset<Double> zoneCounts = HashMultiset.create();
    /**
     * Smoothed zone; it starts at 0 and moves only when four of the last five raw zones agree.
     */
    private double hrZone;

    public HeartRateZoneEngine(TrainingStorage storage, StatsEngine statsEngine, Logger logger) {
        super(storage, logger);
        this.statsEngine = statsEngine;
        // Zones are built and saved here, so storage's user must already hold its calibration when
        // the engine is created.
        computeHrZones();
    }

    private void computeHrZones() {

        TrainerCalibration cal = user.getCalibration();
        if (cal == null) return;

        // Null bounds are dropped before counting; with fewer than six left, or with no
        // calibration, zones stays empty and nothing is saved.
        List<Double> internalZones = ImmutableList.copyOf(Iterables.filter(cal.getHrZones(), Predicates.notNull()));
        if (internalZones.size() < 6) return;

        double zoneMargin = 2;
        double upperBound;
        // Each pair of neighbouring bounds makes one zone, so six bounds give five zones; bounds
        // 100 and 120 give zone 0 a midpoint of 110, a lower margin of 102 and an upper margin of
        // 118.
        for (int zone = 0; zone < internalZones.size() - 1; zone++) {
            double lowerBound = internalZones.get(zone);
            if (zone + 1 < internalZones.size())  upperBound = internalZones.get(zone + 1);
            else                                        upperBound = 220;
            double midpoint = (upperBound + lowerBound) / 2;
            zones.add(createZone(TrainerEffortZone.EffortZoneType.HR, zone, lowerBound, midpoint, upperBound, zoneMargin));
        }

        // Runs saveZones inside a storage transaction, which clears the stored HR zones before
        // adding these.
        storage.executeTransaction(this::saveHrZones);

        logZoneTable(TrainerEffortZone.EffortZoneType.HR);
    }

    private void saveHrZones() {
        saveZones(TrainerEffortZone.EffortZoneType.HR);
    }

    public void update() {

        // Logs only on the first call, because the base class clears its flag after one table.
        logZoneTable(TrainerEffortZone.EffortZoneType.HR);

        double newHrZone = -1;
        boolean processed = false;

        Optional<HeartRateProvider.HeartRateUpdate> heartRateValue = statsEngine.getHeartRate();
        int hrValue = heartRateValue.isPresent() ? (int) heartRateValue.get().getValue() : 0;
        boolean hrValid = heartRateValue.isPresent() && heartRateValue.get().monitorState.valid;
        boolean bleConnected = storage.config().isBleConnected();
        boolean viEarphonesConnected = storage.config().connectedHardwareType() == HardwareType.VI_EARPHONES;
        boolean hrSensorActive = hrValue >= 30 && hrValue <= 220;
        // All four must hold: a value in 30..220, a valid monitor state, a BLE connection and
        // VI_EARPHONES as the connected hardware; a missing reading becomes 0 and fails the range
        // check.
        boolean hrAvailable = hrSensorActive && hrValid && bleConnected && viEarphonesConnected;

        if (hrAvailable) {
            for (int zone = 0; zone < zones.size(); zone++) {

                TrainerEffortZone currentZone = zones.get(zone);
                newHrZone = currentZone.getZone();

                // Only zone 0 has a floor check; a reading below its lower bound is zone 0 with no
                // half step.
                if (zone == 0 && hrValue < currentZone.getLowerBound()) {
                    newHrZone = 0;
                    processed = true;

                } else if (zone <= zones.size() - 2 && hrValue < zones.get(zone + 1).getLowerMargin()) {
                    // A zone keeps readings up to the next zone's lower margin; with bounds 100,
                    // 120 and 140, 121 is below 122 and at or above midpoint 110, giving 0.5,
                    // while 135 gives 1.5.
                    if (hrValue >= currentZone.getMidPoint()) newHrZone += 0.5;
                    processed = true;

                } else if (zone == zones.size() - 1 && hrValue >= currentZone.getLowerMargin()) {
                    // With the five or more zones built here, reaching the last zone means the
                    // reading is at or above its lower margin, so this branch matches.
                    if (hrValue >= currentZone.getMidPoint()) newHrZone += 0.5;
                    processed = true;
                }
                if (processed) break;
            }
        } else {
            // -1 marks an unavailable heart rate reading
            newHrZone = -1;
            processed = true;
        }

        if (!processed) newHrZone = lastHrZone;
        lastHrZone = newHrZone;

        int maxCount = 0;
        double maxZone = -1;
        int halfSize = 0;

        // Once a sixth entry arrives, the oldest is removed from both the list and the multiset.
        zoneHistory.add(0, newHrZone);
        zoneCounts.add(newHrZone);

        if (zoneHistory.size() > 5) {
            double zoneToRemove = zoneHistory.remove(zoneHistory.size()-1);
            zoneCounts.remove(zoneToRemove);
        }

        // The -1 count is the baseline, so a zone must beat the unavailable marker strictly, and
        // among equal counts the lower zone wins.
        maxCount = zoneCounts.count(-1d);

        // Pick the most frequent zone in the history, counting a zone and its upper half together
        for (int zone = 0; zone <= zones.size(); zone++) {
            // Whole and half readings of a zone pool together, and halves at least as many as
            // wholes pick the half zone; for example, history 2, 2.5, 2.5, 2, 2.5 gives a count of
            // 5 and 2.5.
            int count = zoneCounts.count((double) zone) + (halfSize = zoneCounts.count((double) zone + 0.5));
            if (count > maxCount) {
                maxCount = count;
                maxZone = zone + (halfSize >= count - halfSize ? 0.5 : 0);
            }
        }

        // A winning -1 maps to 0, and with fewer than four entries in the history hrZone keeps its
        // previous value.
        if (maxCount >= 4) hrZone = (maxZone >= 0) ? maxZone : 0;

        if (statsEngine.getHeartRate().isPresent()) statsEngine.getHeartRate().get().setHrZone(hrZone);
    }

    /**
     * Returns the engine's own list, so a caller's changes affect update().
     */
    public List<TrainerEffortZone> getZones() {
        return zones;
    }

}
