/*
 * Base for the speed and HR engines: it holds the shared zone list, builds zone objects with
 * margins set inside each bound, saves the list for one zone type on the user, and logs the zone
 * table once. Subclasses fill zones, save them through saveZones inside a storage transaction, and
 * then call logZoneTable.
 */
package com.torlelia.vi.training.zones.engines;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import java.util.ArrayList;
import java.util.List;

public class ZoneEngine {

    // Cleared once the zone table has been logged
    private boolean zoneTableLogged = true;
    /**
     * Filled by subclasses and read directly in their lookups.
     */
    protected List<TrainerEffortZone> zones = new ArrayList<>();

    protected final TrainingStorage storage;
    protected final Logger logger;
    protected final TrainerUser user;

    public ZoneEngine(TrainingStorage storage, Logger logger) {
        this.storage = storage;
        this.logger = logger;
        this.user = storage.user();
    }

    protected TrainerEffortZone createZone(TrainerEffortZone.EffortZoneType type, int zone, double lowerBound, double midpoint, double upperBound, double zoneMargin) {
        // Margins sit inward from each bound by zoneMargin; bounds 100 and 120 with a margin of 2
        // give a lower margin of 102 and an upper margin of 118.
        TrainerEffortZone newZone = storage.user().effortZoneFactory().create();
        newZone.setType(type);
        newZone.setZone(zone);
        newZone.setLowerBound(lowerBound);
        newZone.setLowerMargin(lowerBound + zoneMargin);
        newZone.setMidPoint(midpoint);
        newZone.setUpperMargin(upperBound - zoneMargin);
        newZone.setUpperBound(upperBound);
        return newZone;
    }

    protected void saveZones(TrainerEffortZone.EffortZoneType type) {
        // Clearing first makes the saved set match the current list instead of adding to zones
        // already stored.
        user.clearEffortZonesForType(type);
        for (TrainerEffortZone zone : zones)  {
            user.addEffortZone(zone);
        }
    }

    protected void logZoneTable(TrainerEffortZone.EffortZoneType type) {

        // The flag is shared by every type, so after one table this engine logs nothing more,
        // whatever type is passed.
        if (!zoneTableLogged) return;

        logger.debug("EffortZoneEngine", "* " + type + " Effort Zones Table ");
        logger.debug("EffortZoneEngine", "* ======================================================================");
        for (TrainerEffortZone zone : zones) {
            logger.debug("EffortZoneEngine", "* " + zone);
        }
        logger.debug("EffortZoneEngine", "* ======================================================================");

        zoneTableLogged = false;
    }

}
