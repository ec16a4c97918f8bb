/*
 * Coordinates a neckband's Vi App BLE feature and its firmware over-the-air upgrades. Device
 * replies drive the BLE side: an enabled connection reply configures the sibling features, resends
 * the stored workout mode, queries device info and starts a ping, while a mode reply switches
 * monitoring on the features and schedules cap-sense enablement. Firmware work starts from a
 * repeating timer or from a ViDevice event on the event bus, passes through maybeDownloadFirmware,
 * the server firmware response, the download and MD5 check, and then applyFirmware or
 * resumeUpgrade. The downloadingFirmware flag and the upgrade values kept in AppPreferences are
 * shared across these steps; the periodic check and the delayed apply are posted to the Android
 * Handler, while the ping runs on its own Timer thread.
 */
package com.torlelia.android.vi.device.sensor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ViClientException;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.device.TorleLiaCommands;
import com.torlelia.android.vi.device.PacketCodec;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.ViDevice;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.converters.UserConverter;
import com.torlelia.android.vi.models.data.transfer.platform.response.FirmwareResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.ota.OtaService;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.DeviceInfo;
import com.torlelia.android.vi.util.FileUtils;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.android.vi.util.PromptHistoryQueries;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public class ViAppController implements FeatureHandler, ContextVisibilityTracker.ContextListener {
    private static final String BLE_TAG = "BLE";
    private static final String OTA_TAG = "OTA";

    private final BleDeviceManager device;
    private final ContextVisibilityTracker deviceContexts;
    private final HeartRateFeature capSenseState;
    private final CadenceFeature neckbandSettings;
    private final ProximityHandler heartRateMonitor;
    private final BarometerFeature workoutSettings;
    private final RawDataHandler workoutSession;
    private final OtaController otaUpgrader;
    private final DeviceInfoFeature workoutHistory;
    private final AnalyticsManager analyticsTracker;
    private final Provider<Realm> realmProvider;
    private final ApiClient platformClient;
    private final Context context;
    private final AppPreferences firmwarePreferences;
    private final WorkoutHelper appSettings;
    private final Handler handler;
    /**
     * Set by setWorkoutMode and by each mode reply from the device, and combined with
     * hasConnectedApps in isModeActive.
     */
    private boolean modeActive;
    /**
     * Recomputed only in updateStatus: true when at least one attached context is not an
     * OtaService.
     */
    private boolean hasConnectedApps;
    /**
     * Last workout given to setWorkoutMode; it is resent on an enabled connection reply and
     * decides whether neckbandSettings gets a monitoring packet.
     */
    private Workout workout;
    /**
     * Null until the first enabled connection reply; the null check in startPing keeps one ping
     * timer for the life of this object.
     */
    private Timer pingTimer;
    /**
     * Set before a firmware download starts and cleared on download failure, on MD5 mismatch or in
     * applyFirmware; while true, maybeDownloadFirmware and resumeUpgrade return early, so no
     * second server request or resume overlaps the download.
     */
    private boolean downloadingFirmware;
    /**
     * Kept as one instance so handler.removeCallbacks in onReply cancels exactly the runnable that
     * postDelayed queued; a new lambda at each call would not match it.
     */
    private java.lang.Runnable pendingEnableTask = () -> enableCapSense();

    /**
     * All fields are assigned before this object registers with the device manager, the context
     * tracker and the event bus, so callbacks from them find it fully set up; the periodic
     * firmware check is scheduled last and its first run fires at once.
     */
    public ViAppController(BleDeviceManager device, ContextVisibilityTracker deviceContexts, HeartRateFeature capSenseState, CadenceFeature neckbandSettings, ProximityHandler heartRateMonitor, BarometerFeature workoutSettings, RawDataHandler workoutSession, OtaController otaUpgrader, DeviceInfoFeature workoutHistory, AnalyticsManager analyticsTracker, Provider<Realm> realmProvider, EventBus eventBus, ApiClient platformClient, Context context, AppPreferences firmwarePreferences, WorkoutHelper appSettings, Handler handler) {
        this.device = device;
        this.deviceContexts = deviceContexts;
        this.capSenseState = capSenseState;
        this.neckbandSettings = neckbandSettings;
        this.heartRateMonitor = heartRateMonitor;
        this.workoutSettings = workoutSettings;
        this.workoutSession = workoutSession;
        this.otaUpgrader = otaUpgrader;
        this.workoutHistory = workoutHistory;
        this.realmProvider = realmProvider;
        this.platformClient = platformClient;
        this.context = context;
        this.appSettings = appSettings;
        this.handler = handler;
        this.firmwarePreferences = firmwarePreferences;
        this.analyticsTracker = analyticsTracker;
        device.registerDeviceHandler(this);
        deviceContexts.addListener(this);
        eventBus.register(this);

        schedulePeriodicUpdate();
    }

    /**
     * The four opcode getters report this handler's VI_APP identifier, request, reply and
     * notification codes from PacketCodec, as FeatureHandler requires.
     */
    @Override
    public short getIdentifierOpcode() {
        return PacketCodec.Opcode.VI_APP_OPERATION_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return PacketCodec.Opcode.VI_APP_OPERATION_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return PacketCodec.Opcode.VI_APP_OPERATION_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return PacketCodec.Opcode.VI_APP_OPERATION_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onStart() {
        // updateStatus acts only when the device manager answers true for NECKBAND_DV2_HR; the
        // ENABLE command below is sent either way, and the device's answer lands in the
        // connection-status branch of onReply.
        updateStatus();

        // One-byte payload holding the ENABLE value.
        final byte[] data = TorleLiaCommands.newCommandBuffer(this, PacketCodec.DeviceFunction.FUNC_CODE_VI_APP_CONNECTION_STATUS.code,
                1)
                .put(PacketCodec.EnableState.ENABLE.value)
                .array();

        device.sendCommand(data);
    }

    @Override
    public void onReply(PacketCodec.Reply reply, byte[] data) {
        // Both handled branches read data[0], so each reply for these two functions must carry at
        // least one byte; replies for any other function are only logged.
        AppLogger.debug("BLE", "Vi App Operation reply function:" + reply.function + " result:" + reply.result + " len:" + reply.length + " data:<" + HexUtils.toHex(data) + ">");

        if (reply.function == PacketCodec.DeviceFunction.FUNC_CODE_VI_APP_CONNECTION_STATUS.code) {
            final boolean isEnabled = data[0] == PacketCodec.EnableState.ENABLE.value;

            AppLogger.debug("BLE", "Vi App connection enabled: " + isEnabled);

            // Feature configs and the ear query go out only for NECKBAND_DV2_HR devices; the
            // stored mode and workout are resent on every enabled reply, so the device matches the
            // app after a reconnect, and the ping starts only the first time.
            if (isEnabled) {
                if (device.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR)) {
                    sendPacket(capSenseState);
                    sendPacket(neckbandSettings);
                    sendPacket(workoutSettings);
                    heartRateMonitor.requestEarQuery();
                }
                setWorkoutMode(modeActive, workout);
                workoutHistory.queryDeviceInfo();
                startPing();
            }

        } else if (reply.function == PacketCodec.DeviceFunction.FUNC_CODE_VI_APP_MODE.code) {
            // modeActive is updated before the ONE_MORE_BLE early return, so isModeActive and
            // isSessionActive reflect the device even when no packets follow.
            final boolean isActive = data[0] == PacketCodec.Switch.ON.value;
            modeActive = isActive;

            if (device.handleOneMoreResponse(DeviceType.ONE_MORE_BLE)) {
                return;
            }

            // capSenseState follows isModeActive, so it stays monitored while a non-OTA context is
            // attached even with the mode off; the other features follow modeActive alone, and
            // neckbandSettings is skipped for cycling workouts.
            sendPacket(capSenseState, isModeActive());

            if (!appSettings.isCyclingWorkout(workout)) {
                sendPacket(neckbandSettings, modeActive);
            }
            sendPacket(workoutSettings, modeActive);
            workoutSession.startLogging(modeActive, workout);

            // Example: ON at 0 s queues enableCapSense for 10 s; OFF at 4 s removes that runnable
            // before DISABLE is sent, so no late ENABLE follows at 10 s.
            if (modeActive) {
                handler.postDelayed(pendingEnableTask, 10000);
            } else {
                handler.removeCallbacks(pendingEnableTask);
                setCapSenseEnabled(false);
            }
        }
    }

    @Override
    public void onNotification(PacketCodec.Notification notification, byte[] data) {
        AppLogger.debug("BLE", "Vi App Operation notification function:" + notification.function + " len:" + notification.length + " data:<" + HexUtils.toHex(data) + ">");
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onContextsChanged(final Set<Context> contexts) {
        // The passed set is ignored; updateStatus rereads the attached contexts from the tracker.
        updateStatus();
    }

    private static boolean isNotOtaService(Context ctx) {
        return !(ctx instanceof OtaService);
    }

    /**
     * True when every context is an OtaService, including an empty set: {OtaService} gives true,
     * {OtaService, an Activity} gives false.
     */
    private boolean hasOnlyOtaContexts(final Set<Context> contexts) {
        return Sets.filter(contexts, ViAppController::isNotOtaService).isEmpty();
    }

    private void updateStatus() {
        if (device.handleOneMoreResponse(DeviceType.NECKBAND_DV2_HR)) {
            // hasConnectedApps is recomputed before the packet is built, so the packet uses the
            // new isModeActive; for other device types the flag keeps its previous value.
            this.hasConnectedApps = !hasOnlyOtaContexts(deviceContexts.getAttachedContexts());
            sendPacket(capSenseState, isModeActive());
        }
    }

    private void setCapSenseEnabled(boolean enable) {
        // One-byte body holding the ENABLE or DISABLE value.
        final byte[] data = TorleLiaCommands.newCommandBuffer(this,
                PacketCodec.DeviceFunction.FUNC_CODE_VI_APP_ENABLE_CAP_SENSE.code,
                1)
                .put((enable ? PacketCodec.EnableState.ENABLE : PacketCodec.EnableState.DISABLE).value)
                .array();
        device.sendCommand(data);
    }

    private void schedulePeriodicUpdate() {
        Timer firmwareUpdater = new Timer();

        TimerTask updaterTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts here, so the user check and the firmware check run
                // on the handler's thread; passing true lets this periodic call skip the 15-minute
                // spacing gate.
                handler.post(this::checkUserAvailability);
            }

            private void checkUserAvailability() {
                if (ViAppController.this.isUserAvailable()) {
                    ViAppController.this.maybeDownloadFirmware(true);
                }
            }
        };

        // immediate check, followed by checks every 15 minutes
        firmwareUpdater.scheduleAtFixedRate(updaterTask, 0,900000);
    }

    private boolean isUserAvailable() {
        // The token is checked first so no Realm is opened without one; try-with-resources closes
        // the Realm before the result is returned.
        if (!firmwarePreferences.hasUserToken()) {
            return false;
        }

        try (Realm realm = realmProvider.get()) {
            return CurrentUserHelper.findCurrentUser(realm).isPresent();
        }
    }

    /**
     * Sends a ping with an empty payload at once and then every 10 seconds; the task runs on the
     * Timer's own thread, not on the handler.
     */
    private void startPing() {
        if(pingTimer == null) {
            pingTimer = new Timer();
            final TimerTask pingTask = new TimerTask() {
                @Override
                public void run() {
                    final byte[] data = TorleLiaCommands.newCommandBuffer(
                            ViAppController.this,
                            PacketCodec.DeviceFunction.FUNC_CODE_VI_APP_PING.code,
                            0)
                            .array();
                    device.sendCommand(data);
                }
            };
            pingTimer.scheduleAtFixedRate(pingTask, 0, 10000);
        }
    }

    public void setWorkoutMode(boolean modeActive, final Workout workout) {
        // Mode and workout are stored before the command is sent, so a later enabled connection
        // reply resends the same values; the device's mode reply then sets modeActive again and
        // drives the feature packets.
        this.modeActive = modeActive;
        this.workout = workout;
        final byte[] data = TorleLiaCommands.newCommandBuffer(this, PacketCodec.DeviceFunction.FUNC_CODE_VI_APP_MODE.code, 1)
                .put((modeActive ? PacketCodec.Switch.ON : PacketCodec.Switch.OFF).value)
                .array();
        device.sendCommand(data);
    }

    private void sendPacket(FeatureHandler featureHandler) {
        // Config command built with fixed arguments, sent only after an enabled connection reply
        // for NECKBAND_DV2_HR.
        byte[] buffer = TorleLiaCommands.buildConfigCommand(featureHandler, (short) 1000, (byte) 0xFF);
        device.sendCommand(buffer);
    }

    private void sendPacket(FeatureHandler featureHandler, boolean enable) {
        // Monitoring on/off command for one feature, built from the enable flag.
        byte[] buffer = TorleLiaCommands.buildMonitoringCommand(featureHandler, enable);
        device.sendCommand(buffer);
    }

    @Subscribe
    public void onViDevice(final ViDevice device) {
        try (Realm realm = realmProvider.get()) {
            final Optional<User> userOptional = CurrentUserHelper.findCurrentUser(realm);

            if (userOptional.isPresent()) {
                final User user = userOptional.get();

                if (firmwarePreferences.hasUserToken()) {
                    if (isSameDevice(device, user.getViDevice())) {
                        maybeDownloadFirmware(false);
                    } else {
                        realm.executeTransaction(t -> updateUserDevice(user, device, realm, t));
                    }
                } else {
                    realm.executeTransaction(t -> copyDeviceToUser(user, device, t));
                }
            }
        }
    }

    private void updateUserDevice(final User user, final ViDevice device, final Realm realm, final Realm t) {
        // Runs inside the Realm transaction; a failed platform update is only logged, so no
        // firmware check follows it.
        user.getViDevice().copyFrom(device);

        final List promptHistories = PromptHistoryQueries.findPromptHistory(realm);
        platformClient.updateUser(UserConverter.toDto(user, promptHistories),
                this::onUserUpdated,
                ViAppController::logUserUpdateFailure);
    }

    private void onUserUpdated(UserResponse ignored) {
        maybeDownloadFirmware(false);
    }

    private static void logUserUpdateFailure(ViClientException e) {
        AppLogger.errorWithThrowable("BLE", "Failed to update the user.", e);
    }

    private static void copyDeviceToUser(User user, ViDevice device, Realm t) {
        user.getViDevice().copyFrom(device);
    }

    private boolean isSameDevice(ViDevice device1, ViDevice device2) {
        // Both values use equals, so devices whose firmware versions are both absent still match
        // when the MACs match; neither argument may be null.
        return device1.getFirmwareVersion().equals(device2.getFirmwareVersion()) &&
                device1.getMacAddress().equals(device2.getMacAddress());
    }

    private void maybeDownloadFirmware(boolean afterNMinutes) {
        // afterNMinutes true, passed by the periodic timer, bypasses only the 15-minute spacing
        // gate, not the 5-minute one.
        AppLogger.error(OTA_TAG, "maybeDownloadNewNeckbandFirmware");

        if (downloadingFirmware) {
            // we're in the middle of downloading fw file from the server => don't double request this
            AppLogger.error(OTA_TAG, "returning because we're currently downloading fw file from the server");
            return; // firmware already downloading, will upgrade when finished.
        }

        final long  currentTimestamp = System.currentTimeMillis();
        final long lastSuccessfulUpgradeTimestamp = firmwarePreferences.getFirmwareLastSuccessfulUpgradeDate();
        final long lastRetrievedFWTimestamp = firmwarePreferences.getLastRetrievedFirmware(-1);
        final long timePassed = currentTimestamp - lastRetrievedFWTimestamp;

        // Both gates measure time since the last retrieval timestamp, and -1 means never recorded
        // and passes. Example: an upgrade date is stored and the last retrieval was 10 minutes
        // ago, so the first gate passes (10 ≥ 5) and the second fails (10 < 15); a ViDevice event
        // then resumes, while the periodic timer still asks the server. TimeUnit.convert
        // truncates, so 4 min 59 s counts as 4.
        final boolean minTimeSinceLastSuccessfulUpgradeValidation = !(lastSuccessfulUpgradeTimestamp != -1 && TimeUnit.MINUTES.convert(timePassed, TimeUnit.MILLISECONDS) < 5);
        final boolean minTimeBetweenChecksValidation = !(lastRetrievedFWTimestamp != -1 && TimeUnit.MINUTES.convert(timePassed, TimeUnit.MILLISECONDS) < 15);
        AppLogger.debug(OTA_TAG, "minTimeSinceLastSuccessfulUpgradeValidation is: " + minTimeSinceLastSuccessfulUpgradeValidation + "(time passed is: " + timePassed + " minutes)");
        AppLogger.debug(OTA_TAG, "minTimeBetweenChecksValidation is: " + minTimeBetweenChecksValidation + "(time passed is: " + timePassed + " minutes)");
        AppLogger.debug(OTA_TAG, "skipTimePassedCheck is: " + afterNMinutes);
        if (minTimeSinceLastSuccessfulUpgradeValidation && (afterNMinutes || minTimeBetweenChecksValidation)) {
            // currentTimestamp is captured before the request and stored by onFirmwareResponse, so
            // the spacing counts from the time of the request.
            platformClient.getFirmware(response -> onFirmwareResponse(currentTimestamp, response), ViAppController::onFirmwareCheckFailed);
        } else {
            AppLogger.debug(OTA_TAG, "No need to check for new firmware yet. maybe resume a current upgrade.");
            resumeUpgrade();
        }
    }

    private void onFirmwareResponse(long currentTimestamp, FirmwareResponse response) {
        AppLogger.debug(OTA_TAG, "Updating last time fw was attempted to be retrieved from the server");
        // Saved before the response is inspected, so an empty response also resets the spacing.
        firmwarePreferences.setLastRetrievedFirmware(currentTimestamp);
        final Optional<String> currFirmwareVerNameOptional = firmwarePreferences.getNewFirmwareVerNameOptional();
        if (response.getParameters() == null || response.getParameters().getFwVersion() == null) {
            if (currFirmwareVerNameOptional != null) {
                AppLogger.debug(BLE_TAG, "[OTA] aborting server return with empty replay !!!!");
                AppLogger.debug(OTA_TAG, "The server response is empty. Aborting upgrade.");
                otaUpgrader.abortUpgrade(true);

                try (final Realm realm = realmProvider.get()) {
                    final User user = CurrentUserHelper.getCurrentUser(realm);
                    final Optional<String> currFirmwareVer = user.getViDevice().getFirmwareVersion();

                    if (currFirmwareVer.isPresent() && DeviceInfo.compareVersions(currFirmwareVer.get(), "01.02.00.00") >= 0) {
                        otaUpgrader.requestUpgradeStatus();
                    }
                }
            }
        } else {
            AppLogger.debug(BLE_TAG, "[OTA] url:" + response.getFileURL() + " fwVersion:" + response.getParameters().getFwVersion() + "fwDataset" + response.getParameters().getFwDataset() + "fwMD5:" + response.getParameters().getMd5());
            final String newNeckbandFirmwareVer = response.getParameters().getFwVersion();

            try (final Realm realm = realmProvider.get()) {
                final Optional<String> currNeckbandFirmwareVerOptional = CurrentUserHelper.getCurrentUser(realm).getViDevice().getFirmwareVersion();

                // shouldUpgrade: the server version differs from the device version, true when the
                // device version is unknown. shouldDownload: it differs from the pending
                // downloaded version name, true when none is stored. Example: device A, pending B,
                // server B gives upgrade true and download false, so resume; device B, pending A,
                // server B gives download true and upgrade false, so abort.
                boolean shouldUpgrade = true;

                if (currNeckbandFirmwareVerOptional.isPresent()) {
                    shouldUpgrade = !Objects.equals(newNeckbandFirmwareVer, currNeckbandFirmwareVerOptional.get());
                }
                if (shouldUpgrade) {
                    AppLogger.debug(BLE_TAG, "[OTA] version on server is newer then the version we are upgrading to !!!");
                    AppLogger.debug(OTA_TAG, "Suggested firmware version: " + newNeckbandFirmwareVer +
                            " is different than current firmware version: " +
                            currNeckbandFirmwareVerOptional.orNull());
                }

                final boolean shouldDownload;
                if (currFirmwareVerNameOptional.isPresent()) {
                    final String currFirmwareVerName = currFirmwareVerNameOptional.get();
                    shouldDownload = !Objects.equals(newNeckbandFirmwareVer, currFirmwareVerName);

                    if (shouldDownload) {
                        AppLogger.debug(OTA_TAG, "Suggested firmware version: " + newNeckbandFirmwareVer +
                                " is different than the last downloaded firmware version " +
                                "(which we have not finished applying): " + currFirmwareVerName);
                    }
                } else {
                    shouldDownload = true;
                }

                // shouldUpgrade becomes false only when the device version is present, so the
                // get() calls in this branch have a value.
                if (shouldDownload && !shouldUpgrade) {
                    AppLogger.debug(BLE_TAG, "[OTA] Upgrade neckband to same FW Ver " + currNeckbandFirmwareVerOptional.get() + ", aborting upgrade and updating server with user details");
                    AppLogger.debug(OTA_TAG, "The firmware that we're applying is no longer valid, but the one we already have is, so we simply need to abort it.");
                    otaUpgrader.abortUpgrade(true);
                    if (DeviceInfo.compareVersions(currNeckbandFirmwareVerOptional.get(), "01.02.00.00") >= 0) {
                        otaUpgrader.requestUpgradeStatus();
                    }

                } else if (shouldUpgrade && shouldDownload) {
                    //start this OTA
                    AppLogger.debug(OTA_TAG, "We need to download this new firmware");
                    // The flag is set before any file work so overlapping checks return early; the
                    // file takes the URL's last path segment as its name, inside a folder under
                    // the app files directory named by a string resource, and any running upgrade
                    // is aborted before the download starts.
                    downloadingFirmware = true;
                    final String newNeckbandFirmwareFolder = context.getString(R.string.firmware_downloads_directory);

                    final java.io.File downloadsDir = new java.io.File(context.getFilesDir(), newNeckbandFirmwareFolder);
                    FileUtils.ensureDirectory(downloadsDir);
                    final String fileName = Uri.parse(response.getFileURL()).getLastPathSegment();
                    final java.io.File newNeckbandFirmwareFile = new java.io.File(downloadsDir, fileName);
                    otaUpgrader.abortUpgrade(true);

                    AppLogger.debug(BLE_TAG, "[OTA] downloading ota file from server (removing current OTA file) !!!!");
                    // The success result is used as the file's checksum bytes in
                    // onFirmwareDownloaded.
                    platformClient.downloadFileWithChecksum(response.getFileURL(), newNeckbandFirmwareFile,
                            (result) -> onFirmwareDownloaded(newNeckbandFirmwareVer, currNeckbandFirmwareVerOptional, response, newNeckbandFirmwareFile, result),
                            (error) -> onFirmwareDownloadFailed(newNeckbandFirmwareFile, error));
                } else {
                    // Reached when shouldDownload is false, whatever shouldUpgrade is.
                    AppLogger.debug(OTA_TAG, "What the server suggests isn't new. maybe resume a current upgrade.");
                    resumeUpgrade();
                }
            }
        }
    }

    /**
     * The analytics event is sent before the checksum check, so mismatched downloads are counted
     * too.
     */
    private void onFirmwareDownloaded(String firmwareVersion, Optional<String> currFirmware, FirmwareResponse response, java.io.File newNeckbandFirmwareFile, byte[] result) {
        AppLogger.debug(BLE_TAG, "The download is complete");
        final ImmutableMap.Builder firmwareEventBuilder = ImmutableMap.builder()
                .put("OTAVersion", firmwareVersion);

        if (currFirmware.isPresent()) {
            firmwareEventBuilder.put("currVersion", currFirmware.get());
        }

        analyticsTracker.trackEvent("OTA Downloaded", firmwareEventBuilder.build());

        final String newNeckbandFirmwareMD5 = HexUtils.toHex(result);
        // Compares hex strings case-insensitively. On a match the version name, hash, dataset and
        // file path are saved so resumeUpgrade can restart from them, and applyFirmware runs 10 s
        // later; downloadingFirmware stays true until then, so checks in that window return early.
        if (newNeckbandFirmwareMD5.equalsIgnoreCase(response.getParameters().getMd5())) {
            AppLogger.debug(BLE_TAG, "[OTA] downloaded ota file has valid md5");
            firmwarePreferences.setNewFirmwareVerName(firmwareVersion);
            firmwarePreferences.setFirmwareMd5Hash((HexUtils.toHex(result)));
            firmwarePreferences.setFirmwareDataSet(response.getParameters().getFwDataset());
            firmwarePreferences.setFirmwareFilePath(newNeckbandFirmwareFile.getPath());
            handler.postDelayed(() -> applyFirmware(firmwareVersion, newNeckbandFirmwareFile, response, result), 10000);
        } else {
            AppLogger.error(OTA_TAG, "Firmware MD5 " + response.getParameters().getMd5() + "does not match " +
                    "downloaded file MD5 " + newNeckbandFirmwareMD5 + ", let's abort " +
                    "the whole thing");
            // Clears the flag, aborts and deletes the file, while the pending values already in
            // preferences are left as they were.
            downloadingFirmware = false;
            otaUpgrader.abortUpgrade(true);
            if (newNeckbandFirmwareFile != null) {
                //noinspection ResultOfMethodCallIgnored
                newNeckbandFirmwareFile.delete();
            }
        }
    }

    private void applyFirmware(String firmwareVersion, java.io.File newNeckbandFirmwareFile, FirmwareResponse response, byte[] result) {
        // The flag is cleared before startUpgrade; the last argument is true here, while
        // resumeUpgrade passes false.
        downloadingFirmware = false;
        AppLogger.debug(OTA_TAG, "Apply the new firmware (" + firmwareVersion + ")");
        AppLogger.debug(BLE_TAG, "[OTA] start the upgrade process !!!");
        otaUpgrader.startUpgrade(newNeckbandFirmwareFile, response.getParameters().getFwDataset(),
                result, true);
    }

    private void onFirmwareDownloadFailed(java.io.File newNeckbandFirmwareFile, ViClientException error) {
        AppLogger.debug(BLE_TAG, "[OTA] file empty or md5 issue remove it");
        AppLogger.error(OTA_TAG, "Failed to download firmware file, let's abort the whole thing");
        // Same cleanup as an MD5 mismatch, without the analytics event.
        downloadingFirmware = false;
        otaUpgrader.abortUpgrade(true);
        if (newNeckbandFirmwareFile != null) {
            //noinspection ResultOfMethodCallIgnored
            newNeckbandFirmwareFile.delete();
        }
    }

    private static void onFirmwareCheckFailed(ViClientException error) {
        // No flag to reset: downloadingFirmware is set only after a firmware response arrives.
        AppLogger.debug(BLE_TAG, "GetOTAUpdateRequest failed " + error);
        AppLogger.errorWithThrowable(OTA_TAG, "Check for new firmware request failed", error);
    }

    private void resumeUpgrade() {
        // Order matters: the download check, then disposeSubscriptions, then the completion check,
        // then the actual resume.
        if (downloadingFirmware) {
            // we're currently downloading fw file from the server
            AppLogger.debug(OTA_TAG, "Will not resume a current upgrade because we're downloading new firmware right now");
            return;
        }

        // A true result from disposeSubscriptions ends the resume here; the log treats that as an
        // upgrade already in progress.
        if(otaUpgrader.disposeSubscriptions()) {
            AppLogger.debug(OTA_TAG, "Will not resume a current upgrade because one is already in progress");
            return;
        }

        try (final Realm realm = realmProvider.get()) {
            final User user = CurrentUserHelper.getCurrentUser(realm);

            // When the pending version name equals the device's firmware version, the upgrade
            // counts as done: analytics, cleared state, a success date and a deleted file; that
            // date then feeds the 5-minute gate in maybeDownloadFirmware. A current user must
            // exist.
            if (firmwarePreferences.getNewFirmwareVerNameOptional().isPresent()) {
                final String currNeckbandFirmwareVer = firmwarePreferences.getNewFirmwareVerNameOptional().get();
                final String newNeckbandFirmwareVerName = user.getViDevice().getFirmwareVersion().orNull();

                if (currNeckbandFirmwareVer.equals(newNeckbandFirmwareVerName)) {
                    //neckband fw version got updated
                    AppLogger.debug(BLE_TAG, "neckband fw version got updated delete fw upgrade data" + currNeckbandFirmwareVer + "or diffrent mac address");
                    AppLogger.debug(OTA_TAG, "The upgrade to version " + currNeckbandFirmwareVer + " was successful");
                    analyticsTracker.trackEvent("OTA Completed");
                    firmwarePreferences.clearFirmwareUpgradeState();
                    firmwarePreferences.setFirmwareLastSuccessfulUpgradeDate(System.currentTimeMillis());
                    otaUpgrader.deleteUpgradeFile();
                    return;
                }
            }
        }

        // Reached when no pending version is stored or the device still reports a different
        // version.
        firmwarePreferences.setFirmwareUpgradeSendCompleteReport(false);

        if (firmwarePreferences.isFirmwareUploadComplete()) {
            final Optional<String> currFirmwareVerOptional;

            try (final Realm realm = realmProvider.get()) {
                final User user1 = CurrentUserHelper.getCurrentUser(realm);

                if (firmwarePreferences.getNewFirmwareVerNameOptional().isPresent()) {
                    final String currNeckbandFirmwareVer = user1.getViDevice().getFirmwareVersion().orNull();
                    AppLogger.debug(BLE_TAG, "startUpgradeProcessWithDelay FW upload completed (checking OTA status) current FW Ver:" + currNeckbandFirmwareVer);
                }

                currFirmwareVerOptional = user1.getViDevice().getFirmwareVersion();
            }

            if (currFirmwareVerOptional.isPresent() && DeviceInfo.compareVersions(currFirmwareVerOptional.get(), "01.02.00.00") >= 0) {
                otaUpgrader.requestUpgradeStatus();
            } else {
                otaUpgrader.sendOtaEnable();
            }
        } else {
            final String newNeckbandFirmwareFile = firmwarePreferences.getFirmwareFilePath();

            // A null path means no stored file, so nothing is resumed; the stored MD5 hex is
            // turned back into bytes, the same form applyFirmware passes as the download result.
            if (newNeckbandFirmwareFile != null) {
                AppLogger.debug(OTA_TAG, "Existing firmware file found. Resuming upgrade");
                final int firmwareDataSet = firmwarePreferences.getFirmwareDataSet();
                final String firmwareMD5 = firmwarePreferences.getFirmwareMd5Hash();
                otaUpgrader.startUpgrade(new java.io.File(newNeckbandFirmwareFile), firmwareDataSet,
                        HexUtils.toBytes(firmwareMD5), false);
            }
        }
    }

    private void enableCapSense() {
        setCapSenseEnabled(true);
    }

    public boolean isSessionActive() {
        // Needs both a present request opcode from the device manager and isModeActive.
        return device.getRequestOpcode().isPresent() && isModeActive();
    }

    private boolean isModeActive() {
        // hasConnectedApps changes only in updateStatus, for NECKBAND_DV2_HR devices.
        return modeActive || hasConnectedApps;
    }
}
