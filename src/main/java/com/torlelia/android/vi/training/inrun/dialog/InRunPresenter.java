/*
 * Acts as the data-binding view model of the in-run test dialog, exposing the workout session's
 * state as formatted strings and flags and handling clicks for sending logs, picking a file and a
 * short ASR press. Between attachWindow and detach it receives dialog-manager state changes and
 * event-bus events for stage, pause, data, question and raw-data updates. Each of these events
 * refreshes the cached WorkoutState, a single bound property or the indicator image. A seek bar
 * maps its position in reverse onto the speed options and sets the session's sample rate. Log
 * sending offers text items and a zip archive that is built only when chosen.
 */
package com.torlelia.android.vi.training.inrun.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.io.ByteStreams;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.binding.InRunTestDialogBinding;
import com.torlelia.android.vi.device.sensor.AsrController;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.LogWriter;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.music.events.QuestionContext;
import com.torlelia.android.vi.music.events.ResponseMarker;
import com.torlelia.android.vi.settings.hrtable.SettingsPresenter;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.IntentUtils;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.util.UiUtils;
import com.torlelia.vi.training.g.WorkoutLogSource;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.util.DateFormats;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Presenter for the in run test.
 */
public class InRunPresenter extends BaseObservable
        implements DialogManager2.DialogStateListener {
    private final VerbosityManager verbosity;
    private final EventBus eventBus;
    private final DialogManager2 workoutMonitor;
    private final WorkoutController workoutSession;
    private final InRunTestDialogBinding binding;
    private final Activity activity;
    private final Realm realm;
    private final User user;
    /**
     * Last state read from workoutSession, refreshed by the stage, pause and data handlers and
     * read by most display getters. It is set in the constructor so those getters never see it
     * unset.
     */
    private WorkoutState workoutState;
    private final UnitFormatter formatter;
    /**
     * Counts DataSnapshot events received since construction; getFileTimeText shows it as "File
     * time: N".
     */
    private int dataUpdateCount;
    /**
     * Session name and event name of the last QuestionContext; it stays null until the first one
     * arrives, and getValidEventText turns that null into an empty string.
     */
    private String validEventText;

    public InRunPresenter(Activity activity,
                          InRunTestDialogBinding binding,
                          DialogManager2 workoutMonitor,
                          WorkoutController workoutSession,
                          VerbosityManager verbosity,
                          UnitFormatter formatter,
                          EventBus eventBus,
                          Realm realm) {
        this.activity = activity;
        this.binding = binding;
        this.workoutMonitor = workoutMonitor;
        this.workoutSession = workoutSession;
        this.verbosity = verbosity;
        this.eventBus = eventBus;
        this.realm = realm;
        this.formatter = formatter;
        // The user is loaded once from the given Realm; its settings and calibration back two of
        // the getters.
        user = CurrentUserHelper.getCurrentUser(realm);
        workoutState = workoutSession.getState();
        // Seek bar positions run from 0 to n-1 for n speed options.
        binding.seekBar.setMax(SettingsPresenter.SpeedOption.values().length - 1);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The position is inverted: with four options the max is 3, so position 0 picks
                // index 3 and position 3 picks index 0. onStageChange applies the same inversion
                // in the other direction.
                SettingsPresenter.SpeedOption newOption =
                        SettingsPresenter.SpeedOption.fromIndex(seekBar.getMax() - progress);
                workoutSession.setSampleRate(newOption.multiplier);
                // data binding property id
                notifyPropertyChanged(123);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * Makes the dialog window match its parent in both dimensions by copying the current
     * attributes and overriding only width and height. It then starts the dialog-state callbacks
     * and event-bus delivery, which detach undoes.
     */
    public void attachWindow(Window window) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        workoutMonitor.setStateListener(this);
        eventBus.register(this);
    }

    /**
     * Removes the bound root view from its parent, drops the state listener and the event-bus
     * registration, and closes the Realm handed to the constructor, which is the Realm the user
     * object was loaded from.
     */
    public void detach() {
        View view = binding.getRoot();
        ((ViewGroup)view.getParent()).removeView(view);
        workoutMonitor.clearStateListener();
        eventBus.unregister(this);
        realm.close();
    }

    @Override
    public void onStateChanged(DialogManager2.DialogState state) {
        // Both colors are resolved on every call. Only LISTENING gets the ASR background; every
        // other state restores the theme's popup background.
        int colorId = ContextCompat.getColor(activity, R.color.asrBackgroundColor);
        int defaultColor = UiUtils.resolveThemeAttribute(activity, R.attr.bg_popup_background_color);
        switch(state) {
            case LISTENING:
                binding.buttonRow.setBackgroundColor(colorId);
                break;
            default:
                binding.buttonRow.setBackgroundColor(defaultColor);
                break;
        }
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        // Re-syncs the seek bar with the session's sample rate using the inverted mapping. If the
        // position changes, setProgress fires the listener, which writes the same multiplier back.
        // notifyChange then refreshes every bound property.
        workoutState = workoutSession.getState();
        SettingsPresenter.SpeedOption option =
                SettingsPresenter.SpeedOption.fromMultiplier(workoutSession.getSampleRate());
        binding.seekBar.setProgress(binding.seekBar.getMax() - option.index);
        notifyChange();
    }

    @Subscribe
    public void onPauseResume(WorkoutPauseState pauseState) {
        workoutState = workoutSession.getState();
        notifyChange();
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot snapshot) {
        // The snapshot argument itself is not read; getters reach the data through the reloaded
        // workoutState.
        dataUpdateCount++;
        workoutState = workoutSession.getState();
        notifyChange();
    }

    @Subscribe
    public void onValidEvent(QuestionContext questionContext) {
        // Built as "name [eventName]" from the question's session. Only this one bound property is
        // refreshed, not the whole view.
        validEventText = questionContext.session.getName()
                + " [" + TrainingEventDispatcher.eventNameOf(questionContext.session) + "]";
        // data binding property id
        notifyPropertyChanged(53);
    }

    @Subscribe
    public void onRawDataEvent(ResponseMarker rawData) {
        // Each raw-data event turns the indicator green and posts a switch to red 1000 ms later on
        // the image view's message queue.
        final Drawable greenCircle = activity.getDrawable(R.drawable.green_circle);
        final Drawable redCircle = activity.getDrawable(R.drawable.red_circle);
        binding.imageView.setBackground(greenCircle);
        binding.imageView.postDelayed(()-> setIndicator(redCircle), 1000);
    }

    private void setIndicator(Drawable drawable) {
        binding.imageView.setBackground(drawable);
    }

    /**
     * Stage name, with " - PAUSED" appended while paused, so a paused stage X reads "X - PAUSED".
     */
    public String getStatusText() {
        return workoutState.getStage().name()
                + (workoutState.getPauseState().isPaused() ? " - PAUSED" : "");
    }

    public String getHeartRateText() {
        // The current heart-rate value is cast to int, which drops any fraction before formatting.
        return formatter.formatHeartRateAbbreviated((int) workoutState.getDataSnapshot().getHeartRate().getCurrentValue());
    }

    public String getDistanceText() {
        return formatter.formatDistanceAbbreviated(workoutState.getDataSnapshot().getDistance().getValue());
    }

    public String getSpeedText() {
        return formatter.formatSpeedDefault(workoutState.getDataSnapshot().getSpeed().getCurrentValue());
    }

    public String getCadenceText() {
        return String.valueOf(workoutState.getDataSnapshot().getCadence().getCurrentValue());
    }

    public String getCaloriesText() {
        return String.valueOf(workoutState.getDataSnapshot().getCaloriesBurned());
    }

    public String getClimbText() {
        return formatter.formatElevationAbbreviated(workoutState.getDataSnapshot().getClimb().getValue());
    }

    /**
     * Formats the tracker's elapsed time.
     */
    public String getSensorText() {
        return formatter.formatElapsed(workoutSession.getTracker().getElapsed());
    }

    /**
     * Reads verbosity from the stored user settings, while getTrainingVerbosityText asks the
     * VerbosityManager.
     */
    public String getSettingsVerbosityText() {
        return String.valueOf(user.getSettings().getVerbosityLevel().value);
    }

    public String getTrainingVerbosityText() {
        return String.valueOf(verbosity.getVerbosityLevel().value);
    }

    public String getDetectedActivityText() {
        return String.valueOf(workoutState.getDataSnapshot().getDetectedActivity());
    }

    public String getEffortZoneText() {
        return String.valueOf(workoutState.getDataSnapshot().getEffortZone());
    }

    public String getCalibrationText() {
        return String.valueOf(user.getCalibrationPercent());
    }

    public String getValidEventText() {
        return Optional.fromNullable(validEventText).or("");
    }

    public boolean isFileSource() {
        return workoutSession.getSource() instanceof WorkoutLogSource;
    }

    public String getSourceName() { return workoutSession.getSource().getName(); }

    public String getFileTimeText() {
        return "File time: " + dataUpdateCount;
    }

    public String getZoneLabel() {
        // Label of the speed option matching the current sample rate, found by the same lookup
        // that onStageChange uses to place the seek bar.
        return SettingsPresenter.SpeedOption.fromMultiplier(workoutSession.getSampleRate()).label;
    }

    public String getMonitorStateText() {
        return String.valueOf(workoutState.getDataSnapshot().getHeartRate().getMonitorState().getValue());
    }

    /**
     * True for every stage after PENDING_WARMUP.
     */
    public boolean isPastWarmup() {
        return workoutState.getStage().isAfter(WorkoutStage.PENDING_WARMUP);
    }

    /**
     * Once the workout has ended, the choices are FullLog, SnapshotLog and All (zip), in that
     * order; otherwise SnapshotLog is the only choice. A null session id makes checkNotNull throw
     * before any dialog is shown.
     */
    public void sendLogFiles(View view) {
        String sessionId = Preconditions.checkNotNull(workoutSession.getSessionId());
        ImmutableList.Builder<LogItem> builder = ImmutableList.builder();
        if (isWorkoutEnded()) {
            builder.add(new TextLogItem("FullLog", workoutSession.getLogFileName()));
        }
        builder.add(new TextLogItem("SnapshotLog", sessionId));
        if (isWorkoutEnded()) {
            // The start time names the zip and selects which log files go into it, so it must be
            // non-null once the workout has ended.
            Date date = Preconditions.checkNotNull(workoutSession.getStartTime());
            builder.add(new ZipLogItem(activity, "All (zip)", date));
        }
        List<LogItem> items = builder.build();
        // The labels keep the items' order, so the index passed to the click handler selects the
        // matching item.
        String[] labels = Lists.transform(items, LogItem::getLabel)
                .toArray(new String[items.size()]);
        new AlertDialog.Builder(activity)
                .setTitle("Send Log File")
                .setItems(labels, (dialog, which) -> {
                    // Content is fetched only when an item is chosen, so the zip is written at
                    // that moment. The returned log file name, session id or zip file name goes
                    // into the send intent.
                    activity.startActivity(IntentUtils.createSendLogIntent(
                            activity, items.get(which).getContent()));
                })
                .show();
    }

    private boolean isWorkoutEnded() {
        return workoutState.getStage().isEnded();
    }

    public void openSettings(View view) {
        Intent intent = IntentUtils.createPickFileIntent();
        // The picked file comes back to the activity's result callback under request code 5.
        activity.startActivityForResult(intent, 5);
    }

    public void pressAsrShort(View view) {
        workoutMonitor.handleAsrPress(AsrController.PressType.AsrPressTypeShort);
    }

    /**
     * Log choice whose content is the fixed string given at construction.
     */
    private static class TextLogItem implements LogItem {
        private final String label;
        private final String value;

        public TextLogItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getContent() {
            return value;
        }
    }

    /**
     * A labeled choice in the send-log dialog; getContent returns the value passed to the send
     * intent.
     */
    private interface LogItem {
        String getLabel();
        String getContent();
    }

    /**
     * Log choice that, when its content is requested, zips the log files for the workout's start
     * date and returns the zip's file name.
     */
    private static class ZipLogItem implements LogItem{
        private final Context context;
        private final String label;
        private final Date date;

        public ZipLogItem(Context context, String label, Date date) {
            this.context = context;
            this.label = label;
            this.date = date;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getContent() {
            // Files are matched by the formatted start date. With date string D, a file named
            // D_x.log is added, while D.zip, the archive being written, is skipped by the .zip
            // rule.
            File directory = new File(LogWriter.getLogDirectory(context));
            String dateString = DateFormats.formatFileDateTime(date);
            String zipFileName = dateString + ".zip";
            File zipFile = new File(directory, zipFileName);
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
                File[] files = directory.listFiles((dir, name) ->
                        acceptLogFile(dateString, dir, name));
                // Add the latest full log file.
                boolean foundLastLog = false;
                // The logger's current file is added even when its name lacks the date.
                // foundLastLog records whether the directory scan already zipped it, so it is not
                // added twice.
                String lastFullLogFileName = AppLogger.getFileName();
                for (File file : files) {
                    if (file.getName().equals(lastFullLogFileName)) {
                        foundLastLog = true;
                    }
                    addToZip(zos, file);
                }
                if (!foundLastLog) {
                    File lastFullLog = new File(directory, lastFullLogFileName);
                    if (lastFullLog.exists()) {
                        addToZip(zos, lastFullLog);
                    } else {
                        AppLogger.error(
                                "TestViewModel",
                                "Failed to find latest full log file.");
                    }
                }

            } catch (IOException e) {
                // Errors are only logged, and the zip file name is returned either way.
                AppLogger.errorWithThrowable("TestViewModel",
                        "Failed to zip log files.", e);
            }
            return zipFileName;
        }

        private static boolean acceptLogFile(String datename, File dir, String name) {
            return name.contains(datename) && !name.endsWith(".zip");
        }

        /**
         * Writes one entry named after the file and copies its bytes into it. The input stream is
         * closed before the entry is closed.
         */
        private void addToZip(ZipOutputStream zos, File file) throws IOException {
            ZipEntry entry = new ZipEntry(file.getName());
            zos.putNextEntry(entry);
            try (InputStream inStream = new FileInputStream(file)) {
                ByteStreams.copy(inStream, zos);
            }
            zos.closeEntry();
        }
    }
}
