// Part of the play-services-fitness stand-in (not served): the fitness history, kept in memory for
// the life of the process. It takes the sessions and data points the app inserts and answers reads
// from them: raw reads per data type, aggregate reads summed into time buckets.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class FitnessStore implements SessionsApi, HistoryApi {
    static final FitnessStore INSTANCE = new FitnessStore();

    private static final String FIT_PACKAGE = "com.google.android.gms";

    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<DataPoint> points = new ArrayList<>();

    private FitnessStore() {
    }

    /** The session is kept by its identifier, so requests sharing one session add to it. */
    @Override
    public synchronized PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request) {
        Session session = request.getSession();
        sessions.put(session.getIdentifier(), session);
        for (DataSet dataSet : request.getDataSets()) {
            points.addAll(dataSet.getDataPoints());
        }
        // The result is already complete when returned and is always a success, whereas the
        // library's call finishes later, after reaching Google Play services, and can fail.
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
    }

    @Override
    public synchronized PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);

        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            List<DataPoint> found = pointsOf(type, start, end);
            // Newest first, so a limit keeps the latest points; the set lists them oldest first.
            found.sort(Comparator.comparingLong((DataPoint p) -> p.getEndTime(TimeUnit.MILLISECONDS)).reversed());
            if (request.getLimit() > 0 && found.size() > request.getLimit()) {
                found = new ArrayList<>(found.subList(0, request.getLimit()));
            }
            Collections.reverse(found);
            DataSet dataSet = DataSet.create(derivedSource(type));
            for (DataPoint point : found) {
                dataSet.add(copy(point, dataSet));
            }
            dataSets.add(dataSet);
        }

        List<Bucket> buckets = new ArrayList<>();
        if (!request.getAggregates().isEmpty()) {
            long bucketMillis = request.getBucketDuration(TimeUnit.MILLISECONDS);
            long bucketStart = start;
            do {
                long bucketEnd = Math.min(bucketStart + bucketMillis, end);
                List<DataSet> bucketSets = new ArrayList<>();
                for (DataReadRequest.Aggregate aggregate : request.getAggregates()) {
                    bucketSets.add(sum(aggregate, bucketStart, bucketEnd, bucketEnd == end));
                }
                buckets.add(new Bucket(bucketStart, bucketEnd, bucketSets));
                bucketStart = bucketEnd;
            } while (bucketStart < end);
        }
        return PendingResults.immediatePendingResult(new DataReadResult(Status.RESULT_SUCCESS, dataSets, buckets), client);
    }

    /** Points of the type whose start lies in [start, end]. */
    private List<DataPoint> pointsOf(DataType type, long start, long end) {
        List<DataPoint> found = new ArrayList<>();
        for (DataPoint point : points) {
            long time = point.getStartTime(TimeUnit.MILLISECONDS);
            if (point.getDataType() == type && time >= start && time <= end) {
                found.add(point);
            }
        }
        return found;
    }

    /**
     * One point over the bucket holding the field sums of the input points starting in it, or an
     * empty set when there are none. A bucket excludes its end, except the last one.
     */
    private DataSet sum(DataReadRequest.Aggregate aggregate, long bucketStart, long bucketEnd, boolean last) {
        DataSource source = aggregate.source != null && aggregate.source.getDataType() == aggregate.outputType
                ? aggregate.source : derivedSource(aggregate.outputType);
        DataSet dataSet = DataSet.create(source);
        List<DataPoint> found = new ArrayList<>();
        for (DataPoint point : pointsOf(aggregate.inputType, bucketStart, bucketEnd)) {
            if (last || point.getStartTime(TimeUnit.MILLISECONDS) < bucketEnd) {
                found.add(point);
            }
        }
        if (found.isEmpty()) {
            return dataSet;
        }
        DataPoint total = dataSet.createDataPoint().setTimeInterval(bucketStart, bucketEnd, TimeUnit.MILLISECONDS);
        // Each output field is the sum of the same field in the input points, and a field the
        // inputs lack gives zero; the library instead computes each aggregate type its own way,
        // for example averages, maximums and minimums for heart-rate summaries.
        for (Field field : aggregate.outputType.getFields()) {
            double sum = 0;
            for (DataPoint point : found) {
                if (point.getDataType().getFields().contains(field) && point.getValue(field).isSet()) {
                    Value value = point.getValue(field);
                    sum += field.getFormat() == Field.FORMAT_INT32 ? value.asInt() : value.asFloat();
                }
            }
            if (field.getFormat() == Field.FORMAT_INT32) {
                total.getValue(field).setInt((int) sum);
            } else {
                total.getValue(field).setFloat((float) sum);
            }
        }
        dataSet.add(total);
        return dataSet;
    }

    private static DataPoint copy(DataPoint point, DataSet target) {
        DataPoint copy = target.createDataPoint().setTimeInterval(point.getStartTime(TimeUnit.NANOSECONDS),
                point.getEndTime(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS);
        for (Field field : point.getDataType().getFields()) {
            Value value = point.getValue(field);
            if (value.isSet()) {
                if (field.getFormat() == Field.FORMAT_INT32) {
                    copy.getValue(field).setInt(value.asInt());
                } else {
                    copy.getValue(field).setFloat(value.asFloat());
                }
            }
        }
        return copy;
    }

    private static DataSource derivedSource(DataType type) {
        return new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_DERIVED).setAppPackageName(FIT_PACKAGE).build();
    }
}
