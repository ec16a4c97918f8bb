// Stand-in for com.google.android.gms.fitness.data.DataSet (play-services-fitness, not served): the
// data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        if (dataSource == null) {
            throw new NullPointerException("DataSource should be specified");
        }
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /**
     * @throws IllegalArgumentException when the point belongs to another data source or has no
     * time set
     */
    public void add(DataPoint dataPoint) {
        // Compares the sources by identity, so an equal source built separately is rejected; the
        // library compares their stream identifiers.
        if (dataPoint.getDataSource() != dataSource) {
            throw new IllegalArgumentException("Data point from " + dataPoint.getDataSource() + " added to " + dataSource);
        }
        if (dataPoint.getEndTime(java.util.concurrent.TimeUnit.NANOSECONDS) <= 0) {
            throw new IllegalArgumentException("Data point does not have the timestamp set: " + dataPoint);
        }
        dataPoints.add(dataPoint);
    }

    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    @Override
    public String toString() {
        return "DataSet{" + dataSource + ", " + dataPoints.size() + " points}";
    }
}
