// Stand-in for com.google.android.gms.fitness.request.DataReadRequest (play-services-fitness, not
// served): a read of the fitness history over a time range, either of raw data types (newest
// points first up to a limit) or of aggregates summed into time buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    /** One aggregate: points of the input type are summed into the output type. */
    public static final class Aggregate {
        public final DataType inputType;
        public final DataType outputType;
        /** The source the aggregate reads from, or null for any source of the input type. */
        public final DataSource source;

        Aggregate(DataType inputType, DataType outputType, DataSource source) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.source = source;
        }
    }

    private final List<DataType> dataTypes;
    private final List<Aggregate> aggregates;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;
    private final int limit;

    private DataReadRequest(Builder builder) {
        this.dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
        this.aggregates = Collections.unmodifiableList(new ArrayList<>(builder.aggregates));
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.bucketMillis = builder.bucketMillis;
        this.limit = builder.limit;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public List<Aggregate> getAggregates() {
        return aggregates;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    /** 0 for no limit. */
    public int getLimit() {
        return limit;
    }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private final List<Aggregate> aggregates = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketMillis;
        private int limit;

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder aggregate(DataSource dataSource, DataType outputDataType) {
            aggregates.add(new Aggregate(dataSource.getDataType(), outputDataType, dataSource));
            return this;
        }

        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            aggregates.add(new Aggregate(inputDataType, outputDataType, null));
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * @throws IllegalStateException without data to read, with an invalid time range, or with
         * aggregates but no bucketing
         */
        public DataReadRequest build() {
            if (dataTypes.isEmpty() && aggregates.isEmpty()) {
                throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            }
            if (startMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("Invalid time range: " + startMillis + " - " + endMillis);
            }
            if (!aggregates.isEmpty() && bucketMillis <= 0) {
                throw new IllegalStateException("Must specify a valid bucketing strategy while requesting aggregation");
            }
            return new DataReadRequest(this);
        }
    }
}
