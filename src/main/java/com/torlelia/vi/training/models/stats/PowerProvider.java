/*
 * Keeps a running mean of every power update in one unbounded RollingBuffer, on top of the base
 * StatProvider handling. update feeds the buffer, getTotalAverage reads its live average, and
 * snapshot captures it into a Snapshot for consumers.
 */
package com.torlelia.vi.training.models.stats;

public class PowerProvider extends StatProvider<StatUpdate> {

    /**
     * The builder's default callbacks accept and validate every update and mark none as
     * destroyers, so the average is the plain mean of all values so far.
     */
    private final RollingBuffer<StatUpdate> bufferTotal = new RollingBuffer.Builder<StatUpdate>()
            .setSize(Integer.MAX_VALUE)
            .build();

    @Override
    public Snapshot snapshot() {
        return new Snapshot(this);
    }

    @Override
    public void update(StatUpdate u) {
        super.update(u);
        bufferTotal.add(u);
    }

    public double getTotalAverage() {
        return bufferTotal.getAverage();
    }

    public static class Snapshot extends StatProvider.Snapshot<StatUpdate> {

        public RollingBuffer.Snapshot<StatUpdate> getTotal() {
            return total;
        }

        private final RollingBuffer.Snapshot<StatUpdate> total;

        /**
         * Empty snapshot with a zero average that is not valid.
         */
        public Snapshot() {
            this.total = new RollingBuffer.Snapshot<>();
        }

        public Snapshot(PowerProvider provider) {
            super(provider);
            this.total = provider.bufferTotal.snapshot();
        }
    }
}
