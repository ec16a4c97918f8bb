/*
 * Immutable pair of a moving flag and a float speed; any float value is stored as given.
 */
package com.torlelia.vi.training.events.sample;

public class SpeedSample {
    private final boolean moving;
    private final float speed;

    public SpeedSample(boolean moving, float speed) {
        this.moving = moving;
        this.speed = speed;
    }

    public boolean isMoving() {
        return moving;
    }

    public float getSpeed() {
        return speed;
    }
}
