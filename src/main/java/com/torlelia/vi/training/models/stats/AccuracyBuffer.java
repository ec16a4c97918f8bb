/*
 * Keeps the latest size accuracy readings in a FIFO with a count per level. After each update it
 * recomputes one summary level, which get returns: INVALID until the window is full, then the
 * first level in declaration order at which the running count reaches 80% of the window.
 */
package com.torlelia.vi.training.models.stats;

import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class AccuracyBuffer {
    private static final double REQUIRED_PERCENT_FOR_VALID = 0.8;

    private final Queue<AccuracyLevel> buffer = new LinkedList<>();
    private final Map<AccuracyLevel, Integer> counts = new EnumMap<>(AccuracyLevel.class);
    private AccuracyLevel accuracy = AccuracyLevel.INVALID;

    private final int size;

    /**
     * Every level starts at zero so the counts.get calls in update never unbox null.
     */
    public AccuracyBuffer(final int size){
        this.size = size;
        for(final AccuracyLevel accuracyLevel: AccuracyLevel.values()){
            counts.put(accuracyLevel, 0);
        }
    }

    public AccuracyLevel get(){
        return accuracy;
    }

    public void update(AccuracyLevel accuracyLevel) {
        buffer.offer(accuracyLevel);
        counts.put(accuracyLevel, counts.get(accuracyLevel) + 1);
        // Dropping and uncounting the oldest reading keeps counts equal to the queue contents.
        if(buffer.size() > size){
            AccuracyLevel popped = buffer.remove();
            counts.put(popped, counts.get(popped) - 1);
        }
        accuracy = calculateAccuracy();
    }

    private AccuracyLevel calculateAccuracy() {
        if(buffer.size() < size){
            return AccuracyLevel.INVALID;
        }
        // Example with size 10: if the first two declared levels hold 3 and 5 readings, the
        // running fraction goes 0.3 then 0.8, so the second level is returned.
        double total = 0;
        for(final AccuracyLevel accuracyLevel : AccuracyLevel.values()){
            total += counts.get(accuracyLevel);
            double frac = total / size;
            if(frac >= REQUIRED_PERCENT_FOR_VALID){
                return accuracyLevel;
            }
        }
        return AccuracyLevel.INVALID;
    }
}
