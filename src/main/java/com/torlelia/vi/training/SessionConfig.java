/*
 * Immutable bundle of per-session settings that can only be made through SessionConfigBuilder,
 * because the constructor is private. The builder's setters return the builder for chaining, and
 * build() copies whatever was set without validating it: unset references stay null and index
 * stays 0.
 */
package com.torlelia.vi.training;

import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;

/**
 * Configuration parameters for a workout session.
 */
public class SessionConfig {
    /**
     * WorkoutController checks whether this is a WorkoutLogSource to decide whether to replay
     * samples from a log.
     */
    public final LabelSource nameSource;
    /**
     * SnapshotLogger uses this as the log directory name and throws if it is null or empty.
     */
    public final String title;
    /**
     * Inserted into the log file name; a null value gives "SnapshotLog_null.csv".
     */
    public final String subtitle;
    public final int index;
    public final EngineDefinitions engineDefinitions;

    private SessionConfig(LabelSource nameSource, String title,
                          String subtitle, int index, EngineDefinitions engineDefinitions) {
        this.nameSource = nameSource;
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.engineDefinitions = engineDefinitions;
    }

    public static class SessionConfigBuilder {
        private LabelSource nameSource;
        private String title;
        private String subtitle;
        private int index;
        private EngineDefinitions engineDefinitions;

        public SessionConfigBuilder withNameSource(LabelSource nameSource) {
            this.nameSource = nameSource;
            return this;
        }
        public SessionConfigBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
        public SessionConfigBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public SessionConfigBuilder withIndex(int index) {
            this.index = index;
            return this;
        }

        public SessionConfigBuilder withEngineDefinitions(EngineDefinitions engineDefinitions) {
            this.engineDefinitions = engineDefinitions;
            return this;
        }

        /**
         * The builder can be reused. Each build() takes the builder's current values, so later
         * setter calls don't change configs already built.
         */
        public SessionConfig build() {
            return new SessionConfig(
                    nameSource,
                    title,
                    subtitle,
                    index,
                    engineDefinitions
            );
        }
    }

}
