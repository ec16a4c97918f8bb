/*
 * Runs one workout at a time, from start to teardown. It opens a Realm, starts a fresh log file,
 * stores a managed Workout record, builds a TrainingSession and wires the cadence, barometer and
 * device-data parts to the session's timer. User actions become SimpleTrainingEvent posts on a
 * shared Guava EventBus. Every bus event is also handed to the session's closer, and events the
 * closer raises come back through onEvent onto the same bus. Stage events update the stored
 * Workout, start the workout service on PRE_TRAINING and tear everything down on COMPLETED or
 * DISCARDED, after which startWorkout may be called again.
 */
package com.torlelia.android.vi.training;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.google.common.base.Preconditions;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.CadenceListener;
import com.torlelia.android.vi.device.DeviceHelperFactory;
import com.torlelia.android.vi.device.ServiceFactory;
import com.torlelia.android.vi.device.sensor.BarometerFeature;
import com.torlelia.android.vi.device.sensor.CadenceFeature;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.LogWriter;
import com.torlelia.android.vi.log.WorkoutConfigLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard;
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan;
import com.torlelia.android.vi.preworkout.WorkoutInitParams;
import com.torlelia.android.vi.prompts.PromptVariationsRepository;
import com.torlelia.android.vi.training.inrun.WorkoutService;
import com.torlelia.android.vi.training.tracking.WorkoutDataUpdater;
import com.torlelia.android.vi.training.tracking.WorkoutDataUpdaterFactory;
import com.torlelia.android.vi.training.tracking.RealDataSource;
import com.torlelia.android.vi.util.DeviceInfo;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.LabelSource;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.TrainingSession;
import com.torlelia.vi.training.events.core.SimpleTrainingEvent;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.Location;
import com.torlelia.vi.training.triggers.RouteHandler;
import com.torlelia.vi.training.util.DateFormats;
import com.torlelia.vi.training.util.EventRelay;

import io.realm.RealmList;
import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Implements EventRelay.Listener so the session's closer can push its events out through onEvent.
 */
public class WorkoutController implements EventRelay.Listener {
    private final Context context;
    private final BleDeviceManager bleDeviceManager;
    private final ViAppController viAppController;
    private final WorkoutDataUpdaterFactory deviceConnectionFactory;
    private final CadenceFeature cadenceFeature;
    private final BarometerFeature barometerFeature;
    private final ServiceFactory serviceFactory;
    private final DeviceHelperFactory deviceHelperFactory;
    private final UserHelper userHelper;
    private final PromptVariationsRepository promptVariationsRepository;
    private final PowerManager powerManager;
    private final SensorManager sensorManager;
    private final WorkoutHelper workoutHelper;
    private final com.google.common.eventbus.EventBus eventBus;
    /**
     * A Provider rather than an instance: startWorkout takes a new Realm and releaseResources
     * closes it, so each workout gets its own Realm.
     */
    private final javax.inject.Provider<Realm> realmProvider;
    private final AppPreferences appPreferences;
    private final TrainerSessionFactory sessionFactory;
    /**
     * Lazy, so the configuration is resolved only when a session is created or the workout config
     * is logged.
     */
    private final dagger.Lazy<ViConfig> viConfig;

    /**
     * Created in startDevices, then stopped and cleared in releaseResources.
     */
    private WorkoutDataUpdater deviceConnection;

    /**
     * Non-null only from createSession until releaseResources. isSessionActive, getState and
     * getMetric test it, while most other accessors throw NullPointerException when it is null.
     */
    private TrainingSession session;
    private Realm realm;
    private WorkoutInitParams preWorkout;
    /**
     * Holds the managed Realm copy after populateWorkout, so any change to it needs a transaction
     * on realm. It is null again after teardown, which lets the next startWorkout pass its state
     * check.
     */
    private Workout workout;
    private LabelSource labelSource;
    private Date startDate;
    /**
     * Samples per second: 1 for live sensors, otherwise the file read speed from preferences.
     * setSampleRate can override it.
     */
    private int sampleRate;

    /**
     * Formats startDate as year-month-day_hour:minute:second for the session subtitle, with the US
     * locale so the digits do not vary with the device locale.
     */
    private static org.joda.time.format.DateTimeFormatter dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd_HH:mm:ss").withLocale(Locale.US);

    public WorkoutController(Context context,
                             BleDeviceManager bleDeviceManager,
                             ViAppController viAppController,
                             TrainerSessionFactory sessionFactory,
                             WorkoutDataUpdaterFactory deviceConnectionFactory, CadenceFeature cadenceFeature,
                             BarometerFeature barometerFeature,
                             ServiceFactory serviceFactory,
                             DeviceHelperFactory deviceHelperFactory,
                             PowerManager powerManager, SensorManager sensorManager, UserHelper userHelper,
                             WorkoutHelper workoutHelper, dagger.Lazy<ViConfig> viConfigProvider, com.google.common.eventbus.EventBus eventBus,
                             javax.inject.Provider<Realm> realmProvider, AppPreferences appPreferences, PromptVariationsRepository promptVariationsRepository) {
        this.context = context;
        this.bleDeviceManager = bleDeviceManager;
        this.viAppController = viAppController;
        this.sessionFactory = sessionFactory;
        this.deviceConnectionFactory = deviceConnectionFactory;
        this.cadenceFeature = cadenceFeature;
        this.barometerFeature = barometerFeature;
        this.serviceFactory = serviceFactory;
        this.deviceHelperFactory = deviceHelperFactory;
        this.powerManager = powerManager;
        this.sensorManager = sensorManager;
        this.userHelper = userHelper;
        this.workoutHelper = workoutHelper;
        this.viConfig = viConfigProvider;
        this.eventBus = eventBus;
        this.realmProvider = realmProvider;
        this.appPreferences = appPreferences;
        this.promptVariationsRepository = promptVariationsRepository;
        // Registers every @Subscribe method below, so from here on the controller sees each event
        // posted on this bus, including its own posts.
        this.eventBus.register(this);
    }

    @Override
    public void onEvent(Object obj) {
        // Called by the session closer set up in createSession. Relaying onto the bus lets other
        // subscribers see session events, and onEventBusEvent then hands the same object back to
        // the closer.
        eventBus.post(obj);
    }

    @com.google.common.eventbus.Subscribe
    public void onEventBusEvent(Object obj) {
        // Guava delivers every posted object to a subscriber taking Object, so this forwards all
        // bus traffic to the closer while a session exists. The local copy keeps the null check
        // and the call on the same reference.
        TrainingSession currentSession = this.session;
        if (currentSession != null) {
            currentSession.getSessionCloser().dispatch(obj);
        }
    }

    @com.google.common.eventbus.Subscribe
    public void onStageChange(WorkoutStage workoutStage) {
        // Persists the stage first. isValid is false once the Realm is closed or the object
        // deleted, so stage events that arrive after teardown skip the write.
        if (workout != null && workout.isValid()) {
            realm.executeTransaction(transactionRealm -> applyStage(workoutStage, transactionRealm));
        }
        // PRE_TRAINING starts the workout service. COMPLETED and DISCARDED tear down after the
        // write above, so the final stage is stored before the Realm closes. Any other stage is
        // only persisted.
        switch (workoutStage) {
            case PRE_TRAINING:
                WorkoutService.start(context);
                return;
            case DISCARDED:
            case COMPLETED:
                releaseResources();
                return;
            default:
                return;
        }
    }

    private void applyStage(WorkoutStage workoutStage, Realm transactionRealm) {
        // Runs inside executeTransaction because workout is a managed object, and it throws if the
        // field was cleared in the meantime.
        Preconditions.checkNotNull(workout).setStage(workoutStage);
    }

    @com.google.common.eventbus.Subscribe
    public void onDataUpdate(DataSnapshot snapshot) {
        WorkoutState state = getState();
        // Throws NullPointerException if a snapshot is posted while no session exists.
        ActiveTimeTracker timer = Preconditions.checkNotNull(session).getTimer();
        boolean isPaused = state.getPauseState().isPaused();
        // The active interval in milliseconds is logged in seconds with three decimals; for
        // example, 12345 ms prints as 12.345.
        long elapsedMillis = timer.getActiveInterval().toDurationMillis();
        AppLogger.info("SNAPSHOT", "State: " + state + ", " + (!isPaused ? "Active" : "Paused") + " Timestamp: " + DateFormats.formatThreeDecimal(((double) elapsedMillis) / 1000.0d) + " " + state.getDataSnapshot());
    }

    /**
     * Order matters here. startLogging sets startDate and the log file name that initWorkout
     * stores, initWorkout creates the workout that createSession needs, and createSession creates
     * the timer that getTracker hands to the device listeners. The state check throws
     * IllegalStateException if the previous workout has not been released.
     */
    public void startWorkout(LabelSource labelSource, WorkoutInitParams workoutInitParams) {
        Preconditions.checkState(workout == null);
        preWorkout = workoutInitParams;
        this.labelSource = labelSource;
        realm = realmProvider.get();
        // Live sensor data is read at one sample per second
        sampleRate = labelSource instanceof RealDataSource ? 1 : appPreferences.getFileReadSpeed();
        // The same random id names the log and becomes the workout id, which ties the record to
        // its log.
        String randomUUID = UUID.randomUUID().toString();
        startLogging(randomUUID);
        initWorkout(randomUUID, workoutInitParams);
        createSession();
        viAppController.setWorkoutMode(true, workout);
        // Cadence listeners are attached only for non-cycling workouts, and the same listener goes
        // to both the cadence feature and the BLE manager. The barometer listener is set for every
        // workout.
        if (!workoutHelper.isCyclingWorkout(workout)) {
            CadenceListener create = deviceHelperFactory.create(getTracker());
            cadenceFeature.setListener(create);
            bleDeviceManager.listener = create;
        }
        barometerFeature.setListener(serviceFactory.createService(getTracker()));
        startDevices();
    }

    private void startLogging(String str) {
        this.startDate = new Date();
        // Closes any log still open before starting a new one stamped with startDate.
        AppLogger.finish();
        AppLogger.start(this.context, this.startDate, str);
    }

    private void initWorkout(String str, WorkoutInitParams workoutInitParams) {
        Preconditions.checkNotNull(labelSource);
        User user = userHelper.getUser(realm);
        AppLogger.debug("WorkoutController", "initWorkout called for workoutId: " + str);
        // The whole record is built and copied within a single transaction.
        realm.executeTransaction(transactionRealm -> populateWorkout(workoutInitParams, str, user, transactionRealm));
    }

    private void populateWorkout(WorkoutInitParams workoutInitParams, String str, User user, Realm transactionRealm) {
        String cardId = workoutInitParams.getCardId();
        // Only the first TrainingPlan is consulted. The sync id is copied only when a plan exists,
        // a card id was given and that plan has an INCOMPLETE card with that id; otherwise it
        // stays unset.
        TrainingPlan trainingPlan = (TrainingPlan) realm.where(TrainingPlan.class).findFirst();
        workout = new Workout();
        if (trainingPlan != null) {
            if (cardId != null) {
                PlanWorkoutCard card = trainingPlan.findFirstWorkoutCard(cardId, PlanWorkoutCard.Status.INCOMPLETE);
                if (card != null) {
                    workout.setSyncId(card.getSyncId());
                }
            }
        }
        workout.setWorkoutId(str);
        workout.setStartTime(new Date(System.currentTimeMillis()));
        // user comes from initWorkout and must exist; if it is null this throws inside the
        // transaction and Realm cancels the transaction.
        workout.setInitialUserDataVersion(user.getAppDataVersion());
        Preconditions.checkNotNull(startDate);
        workout.setLogFileTimestamp(DateFormats.formatFileDateTime(startDate));
        workout.setFullLogFileName(AppLogger.getFileName());
        workout.setActivityType(workoutInitParams.getActivityType());
        workout.setVolumeType(workoutInitParams.getVolumeType());
        workout.setIndoor(workoutInitParams.getIndoor());
        workout.setRace(workoutInitParams.getRace());
        workout.setCardId(cardId);
        workout.setFlowId(workoutInitParams.getFlowId());
        workout.setTitle(workoutInitParams.getTitle());
        workout.setTarget(workoutInitParams.getVolume());
        workout.setEstimatedSpeed(workoutInitParams.getEstimatedSpeed());
        workout.setCooldownDurationSeconds(workoutInitParams.getCooldownDurationSeconds());
        workout.setStage(WorkoutStage.PRE_TRAINING);
        // Records whether the data comes from live sensors or from a file, matching the sampleRate
        // choice made in startWorkout.
        workout.setSource(labelSource instanceof RealDataSource ? Workout.Source.SENSOR : Workout.Source.FILE);
        // Replaces the unmanaged object with its managed copy, so from here on the field refers to
        // the stored record.
        workout = transactionRealm.copyToRealm(workout, new ImportFlag[0]);
    }

    private void createSession() {
        Preconditions.checkNotNull(labelSource);
        Preconditions.checkNotNull(startDate);
        Preconditions.checkNotNull(workout);
        User user = userHelper.getUser(realm);
        // The config takes the label source, the log directory as title, the user's first day of
        // week as index and the formatted start time as subtitle. It is passed along with the
        // workout and a freshly opened trainer config stream.
        this.session = sessionFactory.createSession(new SessionConfig.SessionConfigBuilder().withNameSource(labelSource).withTitle(LogWriter.getLogDirectory(this.context)).withIndex(user.getSettings().getFirstDayOfWeek()).withSubtitle(dateTimeFormatter.print(new org.joda.time.Instant(startDate))).build(), workout, viConfig.get().openTrainerConfigStream());
        // Routes events raised by the closer back through onEvent onto the bus.
        this.session.getSessionCloser().setListener(this);
    }

    private void startDevices() {
        // Guava's EventBus delivers on the posting thread, so subscribers handle this event before
        // the device connection below exists.
        eventBus.post(new SimpleTrainingEvent("pressStartWorkout_User"));
        Preconditions.checkNotNull(labelSource);
        // Kept for releaseResources, which stops it and throws if it was never created.
        deviceConnection = deviceConnectionFactory.create(viAppController);
        User user = userHelper.getUser(realm);
        String string = context.getResources().getString(R.string.api_base_url);
        WorkoutConfigLogger.logWorkoutConfig(
                user,
                labelSource,
                string,
                this,
                bleDeviceManager,
                workoutHelper,
                viConfig.get(),
                realm,
                appPreferences,
                powerManager,
                sensorManager,
                promptVariationsRepository);
    }

    public void startOrResume() {
        // getState returns a default state when there is no session, so this works without one. A
        // paused workout gets a resume event; otherwise a start event is posted.
        if (getState().getPauseState().isPaused()) {
            postWorkoutEvent("workoutResume_User");
        } else {
            postWorkoutEvent("startWorkout_User");
        }
    }

    public void pauseWorkout() {
        postWorkoutEvent("workoutPause_User");
    }

    public void stopSession() {
        Preconditions.checkNotNull(session).startWarmup();
    }

    public void resumeSession() {
        Preconditions.checkNotNull(session).startPostWorkout();
    }

    public void advanceStage() {
        // Skipped once the stage has ended, so late calls after completion or discard do nothing.
        if (!getState().getStage().isEnded()) {
            Preconditions.checkNotNull(session).updateCoaching();
        }
    }

    public void abortWorkout() {
        // Leaves workout mode before touching the session, even when the stage has already ended.
        viAppController.setWorkoutMode(false, null);
        if (!getState().getStage().isEnded()) {
            Preconditions.checkNotNull(session).complete();
        }
    }

    public void endWorkout() {
        // Same steps as abortWorkout, except that the session is told to discard rather than
        // complete.
        viAppController.setWorkoutMode(false, null);
        if (!getState().getStage().isEnded()) {
            Preconditions.checkNotNull(session).discard();
        }
    }

    /**
     * Runs on COMPLETED or DISCARDED. The null check makes a second call throw before anything is
     * stopped.
     */
    private void releaseResources() {
        Preconditions.checkNotNull(deviceConnection);
        deviceConnection.stop();
        deviceConnection = null;
        labelSource = null;
        AppLogger.finish();
        // Starts a new log stamped with the current time, so output after the workout goes to a
        // separate file.
        AppLogger.startAt(context, new Date());
        // Clearing workout before closing the Realm lets later stage events skip the write and
        // lets startWorkout run again.
        workout = null;
        realm.close();
        session = null;
    }

    public void finishStage() {
        Preconditions.checkNotNull(session).recordSample();
    }

    /**
     * Fills the given record, not the workout field. If that record is managed, the caller must
     * hold a write transaction.
     */
    public void updateWorkoutStats(User user, Workout workout) {
        DataSnapshot dataSnapshot = getState().getDataSnapshot();
        if (!workout.isIndoor()) {
            // Distance is set only for outdoor workouts and is truncated to whole units by the int
            // cast.
            workout.setDistance((int) dataSnapshot.getDistance().getValue());
        }
        RealmList<WorkoutTrackPoint> workoutTrackPoints = workout.getWorkoutTrackPoints();
        // Track-point statistics are skipped when there are no points, leaving those fields as
        // they were.
        if (!workoutTrackPoints.isEmpty()) {
            int durationSeconds = workoutTrackPoints.last().getDurationSeconds();
            double average = dataSnapshot.getCadence().getTotal().getAverage();
            // Aggregates by field name over all track points: the maximum speed, climb, heart rate
            // and calories, and the mean pace. The cadence and heart-rate averages come from the
            // snapshot instead.
            double doubleValue = workoutTrackPoints.max("speed").doubleValue();
            double averagePace = workoutTrackPoints.average("pace");
            double average2 = dataSnapshot.getHeartRate().getTotal().getAverage();
            double doubleValue2 = workoutTrackPoints.max("climb").doubleValue();
            int intValue = workoutTrackPoints.max("heartRate").intValue();
            int intValue2 = workoutTrackPoints.max("calories").intValue();
            workout.setDurationSeconds(durationSeconds);
            workout.setMaxSpeed(doubleValue);
            workout.setAverageHeartRate(average2);
            workout.setMaxHeartRate(intValue);
            workout.setAveragePace(averagePace);
            workout.setAverageCadence(average);
            workout.setClimb(doubleValue2);
            workout.setCalories(intValue2);
            // Only the average cadence is cast to int before multiplying. For example, a cadence
            // of 85.7 becomes 85, times 2 gives 170, and 600 snapshot seconds make 10 minutes, so
            // the result is 1700.
            workout.setTotalSteps((int) average * 2 * (dataSnapshot.getDurationSeconds() / 60.0f));
        }
        // These last fields are set whether or not there are track points.
        workout.setEndUserDataVersion(user.getAppDataVersion());
        DeviceInfo.fillDeviceInfo(workout.getMobileDevice());
        workout.getViDevice().copyFrom(user.getViDevice());
    }

    private void postWorkoutEvent(String str) {
        eventBus.post(new SimpleTrainingEvent(str));
    }

    public boolean isSessionActive() {
        return this.session != null;
    }

    public Workout getWorkout() {
        return Preconditions.checkNotNull(workout);
    }

    public LabelSource getSource() {
        return Preconditions.checkNotNull(labelSource);
    }

    public WorkoutState getState() {
        TrainingSession currentSession = this.session;
        // Without a session, a freshly built default state is returned, so callers need no null
        // check.
        return currentSession != null ? currentSession.getState() : new WorkoutState.Builder().build();
    }

    public ActiveTimeTracker getTracker() {
        return Preconditions.checkNotNull(session).getTimer();
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSampleIntervalMillis() {
        // Uses integer division: a rate of 1 gives 1000 ms and a rate of 3 gives 333. A rate of 0
        // throws ArithmeticException.
        return 1000 / sampleRate;
    }

    public boolean isSensorSource() {
        // False after teardown, because instanceof on null is false.
        return labelSource instanceof RealDataSource;
    }

    public String getLogFileName() {
        // Names the log that is open now, which after teardown is the one started in
        // releaseResources.
        return AppLogger.getFileName();
    }

    public String getSessionId() {
        return Preconditions.checkNotNull(session).getLogFileName();
    }

    public Date getStartTime() {
        // Set at each start and not cleared at teardown, so it keeps the last workout's start time
        // afterwards.
        return startDate;
    }

    public void onLocationUpdate(Location location, boolean accurate) {
        Preconditions.checkNotNull(session).onLocation(location, accurate);
    }

    public double getCurrentSpeed() {
        return Preconditions.checkNotNull(session).getStepRate();
    }

    public List<TrainerEffortZone> getEffortZones() {
        return Preconditions.checkNotNull(session).getEffortZones();
    }

    public RouteHandler getMetric(String str) {
        TrainingSession currentSession = this.session;
        // Returns null when there is no session; otherwise returns whatever findSensor gives for
        // the name.
        return currentSession == null ? null : currentSession.findSensor(str);
    }

    public WorkoutInitParams getPreWorkout() {
        // Like startDate, this is kept after teardown.
        return preWorkout;
    }
}
