/*
 * Turns a WorkoutSummary into Google Fit session insert requests. buildInsertRequests checks the
 * time range and builds one Session that runs from the workout start to its last track point. It
 * then calls collectDataSets, which splits the track points into batches and fills speed, heart
 * rate and location DataSets for each batch. It also adds step and distance sets that each cover
 * the whole workout. Every non-empty set becomes its own request sharing that one session, and
 * each DataSet gets a raw DataSource named after the workout id and data type.
 */
package com.torlelia.android.vi.fit

import android.content.Context
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint
import java.util.concurrent.TimeUnit

class GoogleFitWriter(private val context: Context) {



    /**
     * Builds the Google Fit session insert requests for a workout.
     * @return the requests, or null when the time range is invalid or there is no data
     */
    fun buildInsertRequests(googleFitWorkout: WorkoutSummary): List<SessionInsertRequest>? {


                val insertRequests = mutableListOf<SessionInsertRequest>()
                AppLogger.debug(TAG, "Building workout session for workout. \n\tId: ${googleFitWorkout.workoutId}, \n\tTrackpoints: ${googleFitWorkout.trackPointCount}, \n\tType: ${googleFitWorkout.getFitActivityType()}, \n\tTime range: ${googleFitWorkout.startMillis} - ${googleFitWorkout.lastPointMillis}")

                // A last point at or before the start is rejected. This also rejects a workout
                // with no track points, whose lastPointMillis is 0, whenever the start time is
                // after the epoch.
                if (googleFitWorkout.lastPointMillis <= googleFitWorkout.startMillis) {
                    AppLogger.warn(TAG, "Invalid date range.")
                    return null
                }

                // The same Session object is attached to every request below, so all data sets go
                // into one session identified by the workout id.
                val session = Session.Builder()
                    .setActivity(
                        googleFitWorkout.getFitActivityType()
                    )
                    .setStartTime(googleFitWorkout.startMillis, TimeUnit.MILLISECONDS)
                    .setEndTime(googleFitWorkout.lastPointMillis, TimeUnit.MILLISECONDS)
                    .setIdentifier(googleFitWorkout.workoutId)
                    .setName(googleFitWorkout.describe(context)).build()

                val dataSets = collectDataSets(googleFitWorkout)

                // Empty only when there were no track points and neither the step total nor the
                // distance was positive.
                if (dataSets.isEmpty())
                    return null

                dataSets.forEach {
                    // A batch can produce speed or location sets with no points, for example when
                    // every point is inactive or the workout is indoor; those sets are skipped
                    // rather than sent as requests.
                    if (!it.isEmpty) {
                        // One request per data set, so a workout with 2,500 points plus steps and
                        // distance yields up to 3×3+2 = 11 requests.
                        val builder = SessionInsertRequest.Builder().setSession(session)
                        builder.addDataSet(it)
                        val insertRequest = builder.build()
                        insertRequests.add(insertRequest)
                    }
                }


                return insertRequests
    }

    private fun collectDataSets(summary: WorkoutSummary): List<DataSet> {
        val dataSets = mutableListOf<DataSet?>()
        AppLogger.debug(TAG, "Workout has: ${summary.trackPointCount} data points. ")
        val isIndoorWorkout = summary.indoor

        // Track points are split into batches, each batch getting its own speed, heart rate
        // and location DataSets.
        summary.trackPoints.chunked(MAX_DATAPOINTS_PER_DATASET).forEach { batchOfPoints ->
            val speedDataSet = createDataSet(summary, DataType.TYPE_SPEED)
            val hrDataSet = createDataSet(summary, DataType.TYPE_HEART_RATE_BPM)
            val locationDataSet = createDataSet(summary, DataType.TYPE_LOCATION_SAMPLE)

            // Every point adds a heart rate sample, while speed and location samples depend on the
            // conditions in their helper methods.
            batchOfPoints.forEach { tp ->
                val isPointMoving = tp.isActive
                val time = tp.time.time
                addSpeedPoint(speedDataSet, time, tp, isPointMoving)
                addHeartRatePoint(hrDataSet, time, tp)
                addLocationPoint(locationDataSet, time, tp, isIndoorWorkout)
            }
            // For 2,500 points, chunked(1000) gives batches of 1000, 1000 and 500, so nine sets
            // are added here.
            dataSets.addAll(listOf(speedDataSet, hrDataSet, locationDataSet))
        }

        // Steps and distance are added once, after the batches; their builders may return null,
        // and filterNotNull below drops those.
        dataSets.add(buildStepCountSet(summary))

        dataSets.add(buildDistanceSet(summary))

        return dataSets.filterNotNull()
    }


    /**
     * Adds a speed sample at the point's timestamp only when the point is active, returning the
     * new point, or null otherwise.
     */
    private fun addSpeedPoint(
        speedDataSet: DataSet,
        time: Long,
        tp: WorkoutTrackPoint,
        isPointMoving: Boolean
    ) =
        if (isPointMoving) {
            val dataPoint = speedDataSet.createDataPoint().setTimestamp(time, TimeUnit.MILLISECONDS)
            dataPoint.getValue(Field.FIELD_SPEED).setFloat(tp.speed)
            speedDataSet.add(dataPoint)
            dataPoint
        } else null

    private fun addHeartRatePoint(
        heartRateDataSet: DataSet,
        time: Long,
        tp: WorkoutTrackPoint
    ): DataPoint {
        // Heart rate is recorded for every point, including points that are not active.
        val dataPoint = heartRateDataSet.createDataPoint().setTimestamp(time, TimeUnit.MILLISECONDS)
        dataPoint.getValue(Field.FIELD_BPM)
            .setFloat(tp.heartRate.toFloat())

        heartRateDataSet.add(dataPoint)

        return dataPoint
    }


    /**
     * Skips indoor workouts and points whose latitude or longitude is exactly 0.0; coordinates,
     * altitude and accuracy are narrowed from Double to Float.
     */
    private fun addLocationPoint(
        locationDataSet: DataSet,
        time: Long, tp: WorkoutTrackPoint,
        isIndoorWorkout: Boolean
    ) =
        if (!isIndoorWorkout && tp.latitude != 0.0 && tp.longitude != 0.0) {
            val dataPoint = locationDataSet.createDataPoint().setTimestamp(time, TimeUnit.MILLISECONDS)
            dataPoint.getValue(Field.FIELD_LATITUDE)
                .setFloat(tp.latitude.toFloat())
            dataPoint.getValue(Field.FIELD_LONGITUDE)
                .setFloat(tp.longitude.toFloat())
            dataPoint.getValue(Field.FIELD_ALTITUDE)
                .setFloat(tp.altitude.toFloat())
            // Accuracy is capped at MAX_ACCURACY_METERS, so 25000.0 is sent as 10000.0 while 12.5
            // passes unchanged.
            dataPoint.getValue(Field.FIELD_ACCURACY)
                .setFloat(tp.horizontalAccuracy.toFloat().coerceAtMost(MAX_ACCURACY_METERS.toFloat()))
            // A point that the set rejects is logged and left out of the set, but the built point
            // is still returned.
            try {
                locationDataSet.add(dataPoint)
            } catch (e: Exception) {
                AppLogger.warnWithThrowable(
                    TAG,
                    "Failed to add location datapoint for trackpoint: $tp",
                    e
                )
            }
            dataPoint
        } else null

    /**
     * Returns null for a zero or negative total; otherwise a single step-delta point spans the
     * whole workout, from its start to its last track point.
     */
    private fun buildStepCountSet(summary: WorkoutSummary): DataSet? {
        val totalSteps = summary.totalSteps
        if (totalSteps <= 0)
            return null

        val dataType = DataType.TYPE_STEP_COUNT_DELTA

        val dataSet = createDataSet(summary, dataType)
        val dataPoint =
            dataSet.createDataPoint().setTimeInterval(summary.startMillis, summary.lastPointMillis, TimeUnit.MILLISECONDS)

        AppLogger.debug(TAG, "Adding total steps: $totalSteps")
        dataPoint.getValue(Field.FIELD_STEPS).setInt(totalSteps)

        dataSet.add(dataPoint)
        return dataSet

    }

    /**
     * Has the same single-interval shape as the step set, holding the total distance as a Float,
     * which the log labels as meters.
     */
    private fun buildDistanceSet(summary: WorkoutSummary): DataSet? {
        val distance = summary.distance
        if (distance <= 0)
            return null

        val dataType = DataType.AGGREGATE_DISTANCE_DELTA

        val dataSet = createDataSet(summary, dataType)

        // If building or adding the point throws IllegalArgumentException, the error is logged and
        // the method returns null, so no distance set is sent.
        try {
            val startTime = summary.startMillis
            val endTime =
                summary.lastPointMillis
            val dataPoint = dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)

            AppLogger.debug(
                TAG,
                "Adding distance interval (meters): $distance for range: $startTime - $endTime"
            )
            dataPoint.getValue(Field.FIELD_DISTANCE).setFloat(distance.toFloat())
            dataSet.add(dataPoint)
            return dataSet
        } catch (e: IllegalArgumentException) {
            AppLogger.verboseWithError(TAG, "Data point appears to be invalid. Ignoring.", e)
        }

        return null
    }

    private fun createDataSet(summary: WorkoutSummary, dataType: DataType): DataSet {

        // Each set gets a new data source named from the workout id and the data type's name, so
        // batches of the same type share one name.
        val dataSource = createDataSource(dataType, "${summary.workoutId} - ${dataType.name}")

        return DataSet.create(dataSource.build())
    }

    private fun createDataSource(
        dataType: DataType,
        dataSourceName: String
    ): DataSource.Builder {
        // Sources are raw and tied to this app's package name, taken from the context.
        return DataSource.Builder()
            .setAppPackageName(context.packageName)
            .setDataType(dataType)
            .setName(dataSourceName)
            .setType(DataSource.TYPE_RAW)
    }

    companion object {
        private const val TAG = "GoogleFitWorkoutWriter"

        // Location accuracy sent to Google Fit is capped at this value.
        internal const val MAX_ACCURACY_METERS = 10000
        /**
         * Upper bound on track points per batch, and so on the points in each speed, heart rate or
         * location set.
         */
        private const val MAX_DATAPOINTS_PER_DATASET = 1000

    }


}
