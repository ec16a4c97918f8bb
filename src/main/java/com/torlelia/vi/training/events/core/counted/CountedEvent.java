/*
 * Named event carrying a fixed level plus streak and total counts that have no setters.
 */
package com.torlelia.vi.training.events.core.counted;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class CountedEvent extends NamedTrainingEvent {
    private final int level;
    private int streak;
    private int total;

    /**
     * This form sets no hardware name and leaves streak and total at zero for the life of the
     * object.
     */
    public CountedEvent(String name, int level) {
        super(name);
        this.level = level;
    }

    public CountedEvent(String name, String hardwareName, int level, int streak, int total) {
        super(name, hardwareName);
        this.level = level;
        this.streak = streak;
        this.total = total;
    }

    public int getLevel() {
        return level;
    }

    public int getStreak() {
        return streak;
    }

    public int getTotal() {
        return total;
    }
}
