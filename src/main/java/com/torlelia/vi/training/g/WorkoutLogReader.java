/*
 * Replays a comma-separated workout log, one row per processNextLine call. The constructor reads
 * the header to find the column positions. Each row then posts heart rate and cadence events and,
 * when it has coordinates, becomes a Location for the stats engine. Distance and climb are deltas
 * against the previous row that produced a location, and the running flag is read from the workout
 * store at that moment.
 */
package com.torlelia.vi.training.g;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.base.Preconditions;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.engine.LocationFactory;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;
import com.torlelia.vi.training.events.hardware.SessionPayload;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;
import com.torlelia.vi.training.models.stats.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class WorkoutLogReader {

	private static final String TAG = "com.torlelia.vi.training.g.d";
	private final BufferedReader reader;
	private final StatsEngine		locationSink;
	private final LocationFactory	locationFactory;
	private final WorkoutStore		workoutState;
	private final com.google.common.eventbus.EventBus		eventBus;
	private final Logger			logger;

	/**
	 * -1 marks a column the header lacks; only the heart rate monitor, speed accuracy and activity
	 * columns are checked for it.
	 */
	private int altitudeIndex;
	private int heartRateIndex;
	private int cadenceIndex;
	private int speedIndex;
	private int latitudeIndex;
	private int longitudeIndex;
	private int heartRateMonitorIndex;
	private int distanceIndex;
	private int speedAccuracyIndex;
	private int detectedActivityIndex;
	/**
	 * These hold the values from the last row that produced a location; both start at 0.
	 */
	private double lastDistance;
	private double lastAltitude;

	public WorkoutLogReader(SessionConfig workoutSource,
							StatsEngine locationSink,
							LocationFactory locationFactory,
							WorkoutStore workoutState,
							com.google.common.eventbus.EventBus eventBus,
							Logger logger) {
		this.locationSink = locationSink;
		this.locationFactory = locationFactory;
		this.workoutState = workoutState;
		this.eventBus = eventBus;
		this.logger = logger;
		Preconditions.checkNotNull(workoutSource.nameSource instanceof WorkoutLogSource);
		// The cast requires a WorkoutLogSource, and the header line is consumed here, before any
		// processNextLine call.
		reader = openWorkoutLog((WorkoutLogSource) workoutSource.nameSource);
	}

	private BufferedReader openWorkoutLog(WorkoutLogSource source) {
		BufferedReader reader = wrapReader(source.stream);
		try {
			parseHeader(reader);
		} catch (IOException e) {
			// The failure is only logged: the reader is still returned, and any column index not
			// yet set stays 0.
			logger.warnWithError(TAG, "Failed to initialize the workout log.", e);
		}
		return reader;
	}

	private BufferedReader wrapReader(InputStream is) {
		try {
			return new BufferedReader(new InputStreamReader(is, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private void parseHeader(BufferedReader reader) throws IOException {
		String header = reader.readLine();
		List<String> headers = Splitter.on(',').splitToList(header);
		altitudeIndex = headers.indexOf("altitude");
		heartRateIndex = headers.indexOf("heartrate");
		cadenceIndex = headers.indexOf("cadence");
		speedIndex = headers.indexOf("speed");
		latitudeIndex = headers.indexOf("latitude");
		longitudeIndex = headers.indexOf("longitude");
		distanceIndex = headers.indexOf("distance");
		speedAccuracyIndex = headers.indexOf("speed_accuracy");
		detectedActivityIndex = headers.indexOf("detectedActivity");

		// The Hrstate name is tried when heart_rate_monitor is absent.
		heartRateMonitorIndex = headers.indexOf("heart_rate_monitor");
		if (heartRateMonitorIndex == -1) {
			heartRateMonitorIndex = headers.indexOf("Hrstate");
		}
	}

	public void processNextLine() {
		String line = null;
		try {
			line = reader.readLine();
			// Null means the stream is exhausted, and later calls also just log.
			if (line == null) {
				logger.debug(TAG, "End of workout simulation reached.");
			}
		} catch (IOException e) {
			logger.warnWithError(TAG, "Failed to read from the workout log.", e);
		}
		if (line != null) {
			processLine(line);
		}
	}

	private void processLine(String line) {
		List<String> fields = Splitter.on(',').splitToList(line);
		// Rows need at least 12 fields; shorter rows are only logged.
		if (fields.size() > 11) {
			HeartRateMonitorState heartRateMonitorState = HeartRateMonitorState.OK;
			if (heartRateMonitorIndex != -1) {
				// The cell is parsed as a byte and mapped through HeartRateMonitorState.valueOf;
				// without the column the state stays OK.
				byte index = Byte.valueOf(fields.get(heartRateMonitorIndex));
				heartRateMonitorState = HeartRateMonitorState.valueOf(index);
			}

			// These events are posted for every accepted row, even one without coordinates, and
			// the cells are truncated, so 72.9 becomes 72.
			eventBus.post(new HeartRateEvent(Double.valueOf(fields.get(
					heartRateIndex)).intValue(), AccuracyLevel.HIGH, heartRateMonitorState));
			int stepRate = Double.valueOf(fields.get(cadenceIndex)).intValue();
			eventBus.post(new SessionPayload(stepRate, SessionPayload.Variant.NB, true));
			// A malformed number in any required cell throws NumberFormatException out of
			// processNextLine.
			double altitude = Double.valueOf(fields.get(altitudeIndex));
			float speed = Float.valueOf(fields.get(speedIndex));
			double latitude = Double.valueOf(fields.get(latitudeIndex));
			double longitude = Double.valueOf(fields.get(longitudeIndex));
			double distance = Double.valueOf(fields.get(distanceIndex));
			// Only ascent counts as climb: a previous altitude of 100 and a current one of 103.5
			// give 3.5, while any descent gives 0.
			double addedClimb = altitude - lastAltitude > 0 ? altitude - lastAltitude : 0d;

			float speedAccuracy = 0;
			// Speed accuracy is optional: a missing column or an empty cell leaves it at 0.
			if (speedAccuracyIndex != -1 && !Strings.isNullOrEmpty(fields.get(speedAccuracyIndex))) {
				speedAccuracy = Float.valueOf(fields.get(speedAccuracyIndex));
			}
	
			Location.DetectedActivity da = Location.DetectedActivity.STAND;
			Integer daValue =  null;
			if (detectedActivityIndex != -1) {
				daValue = com.google.common.primitives.Ints.tryParse(fields.get(detectedActivityIndex));
			}
			// With no parsable integer, the activity is inferred from cadence: 21 to 139 gives
			// WALK, 140 or more gives RUN, and 20 or less stays STAND.
			if (daValue == null) {//Simulate
				if (stepRate > 20 && stepRate < 140) {
					da = Location.DetectedActivity.WALK;
				} else if (stepRate >= 140) {
					da = Location.DetectedActivity.RUN;
				}
			} else {
				da = Location.DetectedActivity.fromValue(daValue);
			}

			// Rows at 0,0 skip the location and leave lastDistance alone, so their distance folds
			// into the next located row: a last value of 100 and a next located value of 120 give
			// 20.
			if (latitude != 0 || longitude != 0) {
				// Speed in the log is in km/hr, in location is in m/s.
				float speedMetersPerSecond = ((speed * 1000) / 60) / 60;
				// For example, 36 km/h becomes 36000/3600 = 10 m/s before it is passed here.
				Location location = locationFactory
						.create(altitude, speedMetersPerSecond, speedAccuracy, latitude, longitude, distance - lastDistance, addedClimb, da);
				WorkoutState workoutState = this.workoutState.getState();
				// The sample counts as running only after PENDING_WARMUP, before POST_WORKOUT, and
				// while the workout is not paused.
				boolean isRunning =
						workoutState.getStage().isBefore(WorkoutStage.POST_WORKOUT) &&
								workoutState.getStage().isAfter(WorkoutStage.PENDING_WARMUP) &&
								!workoutState.getPauseState()
										.isPaused();
				locationSink.update(location, isRunning);
				lastDistance = distance;
				lastAltitude = altitude;
			}
		} else {
			logger.verbose(TAG, "Unexpected number of line fields: " + fields.size());
		}
	}
}
