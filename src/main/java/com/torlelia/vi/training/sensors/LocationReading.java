/*
 * Immutable pairing of a Location with the Source that produced it. Each source carries a rank,
 * running from EXPIRED at -1 up to GPS at 2.
 */
package com.torlelia.vi.training.sensors;

import com.torlelia.vi.training.models.stats.Location;

public class LocationReading {
    public enum Source {
        EXPIRED(-1), CADENCE(0), BAROMETER(1), GPS(2);

        public final int rank;

        Source(int rank) {
            this.rank = rank;
        }
    }

    public final Source source;
    public final Location location;


    public LocationReading(Source source, Location location) {
        this.source = source;
        this.location = location;
    }
}
