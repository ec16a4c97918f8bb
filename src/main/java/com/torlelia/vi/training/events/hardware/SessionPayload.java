/*
 * Immutable value object made of a count, a weight, a Variant and an active flag, all fixed at
 * construction.
 */
package com.torlelia.vi.training.events.hardware;

public class SessionPayload {
    private final int count;
    private final double weight;
    private final Variant variant;
    private final boolean active;

    public enum Variant {
        NB, ACE
    }

    /**
     * Shorter form that leaves weight at zero, so new SessionPayload(3, Variant.ACE, true) reports
     * a weight of 0.0.
     */
    public SessionPayload(int count, Variant variant, boolean active) {
        this(count, 0, variant, active);
    }

    public SessionPayload(int count, double weight, Variant variant, boolean active) {
        this.count = count;
        this.weight = weight;
        this.variant = variant;
        this.active = active;
    }

    public int getCount() {
        return count;
    }

    public double getWeight() {
        return weight;
    }

    public Variant getVariant() {
        return variant;
    }

    public boolean isActive() {
        return active;
    }


}
