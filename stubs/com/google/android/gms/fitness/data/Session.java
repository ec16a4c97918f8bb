// Stand-in for com.google.android.gms.fitness.data.Session (play-services-fitness, not served): a
// time interval of one activity, named and identified by the app.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final long startMillis;
    private final long endMillis;
    private final String name;
    private final String identifier;
    private final String activity;

    private Session(Builder builder) {
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.name = builder.name;
        this.identifier = builder.identifier;
        this.activity = builder.activity;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        return "Session{" + identifier + ", " + name + ", " + activity + ", " + startMillis + "-" + endMillis + "}";
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private String name;
        private String identifier;
        private String activity = "unknown";

        public Builder setStartTime(long time, TimeUnit timeUnit) {
            this.startMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit timeUnit) {
            this.endMillis = timeUnit.toMillis(time);
            return this;
        }

        /**
         * There is no length check here; the library's Session.Builder rejects a name longer than
         * 100 characters.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        /** One of the activity names of Google Fit, such as "running" or "biking". */
        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        /** @throws IllegalStateException without a start time, or with an end before the start */
        public Session build() {
            if (startMillis <= 0) {
                throw new IllegalStateException("Start time should be specified.");
            }
            if (endMillis != 0 && endMillis < startMillis) {
                throw new IllegalStateException("End time should be later than start time.");
            }
            return new Session(this);
        }
    }
}
