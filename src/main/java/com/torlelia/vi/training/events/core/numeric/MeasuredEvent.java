/*
 * Named event carrying two immutable double values and a long timestamp, all fixed at construction
 * along with the name and hardware name.
 */
package com.torlelia.vi.training.events.core.numeric;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class MeasuredEvent extends NamedTrainingEvent {
    public final double first;
    public final double second;
    public final long timestamp;

    public MeasuredEvent(String name, String hardwareName, double first, double second, long timestamp) {
        super(name, hardwareName);
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
    }
}
