/*
 * Builds a feedback or support email for the current user. It gathers account, device, OS,
 * settings and config details from Realm, preferences and Bluetooth into comma-separated text.
 * That text is written to a cache file, and an activity is started with an email intent that
 * attaches the file. sendFeedbackEmail drives the flow: buildDeviceLog assembles one row per topic
 * through the small describe and format helpers, and joinWithComma plus a newline join turn the
 * rows into text. FeedbackType supplies the subject and body template.
 */
package com.torlelia.android.vi.feedback;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Location;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.FileUtils;
import com.torlelia.android.vi.util.IntentUtils;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.util.DateFormats;
import com.torlelia.vi.training.util.DateUtils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

public class FeedbackEmailer {

    private final static String TAG = "com.torlelia.android.vi.o.a";

    private final ViConfig configVersions;
    private final AppPreferences prefs;
    /**
     * describeDevice checks this before use; when it is null the device row holds only the phone
     * model.
     */
    private final BluetoothAdapter bluetoothAdapter; // may be null
    /**
     * Kept as a provider so that each buildDeviceLog call obtains its own Realm and closes it when
     * done.
     */
    private final Provider<Realm> realmProvider;

    public FeedbackEmailer(ViConfig configVersions,
                    AppPreferences settingsProvider,
                    BluetoothAdapter bluetoothAdapter,
                    Provider<Realm> realmProvider
    ) {
        this.configVersions = configVersions;
        this.prefs = settingsProvider;
        this.bluetoothAdapter = bluetoothAdapter;
        this.realmProvider = realmProvider;
    }

    /**
     * Writes the attachment first and then starts the email activity. A failed directory check
     * skips the write and a failed write is only logged, so the intent is still built with the
     * same file path.
     */
    public void sendFeedbackEmail(Context context, FeedbackType type) {
        final String recipient = context.getString(R.string.life_beam_email);
        // The minute stamp names the file and is also written into the Device log row, so the two
        // match.
        String deviceLog = buildFileStamp();

        File tmpDir = new File(context.getCacheDir(), "tmp");
        File tempAttachment = new File(tmpDir, "device_log_" + deviceLog + ".csv");

        if (FileUtils.ensureDirectory(tmpDir)) {
            // PrintStream on a File truncates an existing file, so two sends in the same UTC
            // minute reuse one name and the later content replaces the earlier.
            try (PrintStream out = new PrintStream(tempAttachment, StandardCharsets.UTF_8.name())) {
                out.print(buildDeviceLog(deviceLog));
            } catch (IOException ex) {
                AppLogger.errorWithThrowable(TAG, "Failed to write email attachment file.", ex);
            }
        }

        final Intent emailIntent = IntentUtils.createEmailIntent(
                context, recipient, type.title, type.template, tempAttachment);
        context.startActivity(emailIntent);
    }

    // One line per entry, the values of an entry separated by commas
    private String buildDeviceLog(String deviceLog) {
        // Every Realm read happens inside this block, because try-with-resources closes the Realm
        // on return. The email, device id, model and location fall back to empty strings or N/A
        // when missing.
        try (Realm realm = realmProvider.get()) {
            User user = CurrentUserHelper.getCurrentUser(realm);
            Settings settings = user.getSettings();
            ImmutableList<List<String>> logInfo = ImmutableList.<List<String>>builder()
                    .add(ImmutableList.of("User email", user.getEmail() != null ? user.getEmail() : ""))
                    .add(ImmutableList.of("User ID", user.getUserId()))
                    .add(ImmutableList.of("Device log", deviceLog, user.getMobileDevice().getDeviceId().or("N/A")))
                    .add(ImmutableList.of("Device name / type", describeDevice(user)))
                    .add(ImmutableList.of("OS Version", describeOsVersion()))
                    .add(ImmutableList.of("Verbosity level", settings.getVerbosityLevel().toString()))
                    .add(ImmutableList.of("Version (release)", "2.15.1.2", String.valueOf(609)))
                    .add(ImmutableList.<String>builder()
                            .add("Config file versions")
                            .add(ViConfig.LogicType.UX_LOGIC.getPath() + ": " + configVersions.describeUxLogic())
                            .add(ViConfig.LogicType.EVENTS_LOGIC.getPath() + ": " + configVersions.describeEventsLogic())
                            .build()
                    )
                    .add(ImmutableList.<String>builder()
                            .add("Keywords timestamp")
                            .add(formatKeywordsTimestamp())
                            .build()
                    )
                    .add(ImmutableList.<String>builder()
                            .add("Location")
                            .addAll(describeLocation(user.getAddress().orNull()))
                            .build()
                    )
                    .add(ImmutableList.of("Fitness IQ", user.getFitnessIq().toString()))
                    .add(ImmutableList.<String>builder()
                            .add("Automatic verbosity")
                            .addAll(describeAutoVerbosity(settings.getAutoVerbosity()))
                            .build()
                    )
                    .add(ImmutableList.of("Units", user.getSettings().getUnits().toString()))
                    .add(ImmutableList.of("Fitness goal", user.getFitnessGoal().toString()))
                    .build();

            // Rows are joined with newlines and the values in a row with comma-space. For example,
            // the rows [a, b] and [c, d] become the two lines "a, b" and "c, d", with no trailing
            // newline.
            return Joiner.on('\n').join(Lists.transform(logInfo, FeedbackEmailer::joinWithComma));
        }
    }

    private static String joinWithComma(List<String> items) {
        return Joiner.on(", ").join(items);
    }

    /**
     * Uses UTC and the US locale, so the digits do not depend on device settings. Precision is the
     * minute, so a send at 14:05 UTC ends in -14-05.
     */
    private String buildFileStamp() {
        SimpleDateFormat fileStampFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
        fileStampFormat.setTimeZone(DateUtils.utcTimeZone());
        return fileStampFormat.format(new Date());
    }

    /**
     * Gives "adapter name / model", or just the model when there is no adapter; a missing model
     * becomes N/A.
     */
    private String describeDevice(User user) {
        String device = "";
        if (bluetoothAdapter != null) {
            device += bluetoothAdapter.getName() + " / ";
        }
        device += user.getMobileDevice().getModel().or("N/A");
        return device;
    }

    private String describeOsVersion() {
        return "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    /**
     * Always returns three entries in a fixed order, each true or false by set membership; an
     * empty set yields all three as false.
     */
    private List<String> describeAutoVerbosity(EnumSet<Settings.AutoVerbositySetting> autoVerbosity) {
        return ImmutableList.of(
                "oneEarbudOut = " + autoVerbosity.contains(Settings.AutoVerbositySetting.ONE_EARBUD_OUT),
                "highEffort = " + autoVerbosity.contains(Settings.AutoVerbositySetting.HIGH_EFFORT),
                "stoppedPrompt = " + autoVerbosity.contains(Settings.AutoVerbositySetting.STOPPED_PROMPT)
        );
    }

    /**
     * A null location yields a single N/A entry. Otherwise city, state and country are all
     * present, with missing ones as empty strings, so a location with none of them gives the row
     * "Location, , , ".
     */
    private List<String> describeLocation(Location location) {
        if (location != null) {
            return ImmutableList.of(location.getCity().or(""), location.getState().or(""), location.getCountry().or(""));
        }
        return ImmutableList.of("N/A");
    }

    private String formatKeywordsTimestamp() {
        return DateFormats.formatIsoDateTime(new Date(prefs.getLastUpdatedKeywords()));
    }

    /**
     * Each constant carries the subject and body template handed to the email intent.
     */
    public enum FeedbackType {
        FEEDBACK("Product Feedback", "Name:\n\n\nFeedback Description:\n\n"),
        SUPPORT("Customer Support Request", "If you are reporting a bug that happened during a run please specify the date of your run:\n\n\nDescription:\n\n");

        public final String title;
        public final String template;

        FeedbackType(String title, String template) {
            this.title = title;
            this.template = template;
        }

    }
}
