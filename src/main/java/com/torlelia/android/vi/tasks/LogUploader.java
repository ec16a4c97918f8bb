/*
 * Uploads saved log files to the server one at a time. The constructor registers the object on the
 * given event bus and starts a 30000 ms periodic timer on the Handler. On each tick, if no upload
 * is under way and the preferences hold a user token, the logs directory is listed,
 * isPendingLogFile picks the pending files and only the first is sent through uploadLog. Encrypted
 * files are first decrypted into a copy beside them. After a successful upload, both the copy and
 * the original are deleted.
 */
package com.torlelia.android.vi.tasks;

import android.content.Context;
import android.os.Handler;

import com.google.common.base.Optional;
import com.google.common.io.ByteStreams;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ErrorType;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.di2.ServiceTask;
import com.torlelia.android.vi.util.HandlerTimer;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.android.vi.encryption.EncryptionUtils;
import com.torlelia.android.vi.preferences.AppPreferences;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class LogUploader extends ServiceTask {
    private static final String TAG = "com.torlelia.android.vi.v.a.e";
    private final ApiClient client;
    private final Context context;
    private final AppPreferences cipher;
    /**
     * Set for the length of uploadLog and cleared on every exit path, so a tick that finds it set
     * skips that round.
     */
    boolean uploading;

    public LogUploader(Handler handler, ApiClient client, Context context, com.google.common.eventbus.EventBus serverEventBus,
            AppPreferences cipher) {
        this.client = client;
        this.context = context;
        this.cipher = cipher;
        serverEventBus.register(this);
        HandlerTimer.schedulePeriodic(handler, this::uploadPendingLogs, 30000L);
    }

    private void uploadPendingLogs() {
        // Attempt to upload one previous log which has not been uploaded yet.
        if (!uploading && cipher.hasUserToken()) {
            File logsDir = HexUtils.getLogsDir(context);
            if (logsDir.exists()) {
                String[] pendingUploads = logsDir.list((dir, filename) -> isPendingLogFile(dir, filename));
                if (pendingUploads.length > 0) {
                    // One file is handled per tick. With three pending files that all succeed and
                    // are deleted, the third is attempted two ticks (60000 ms) after the first. A
                    // failed file stays in the directory and remains pending.
                    uploadLog(pendingUploads[0]);
                }
            }
        }
    }

    private static boolean isPendingLogFile(File dir, String filename)
    {
        // Full logs ("FullLog_", or "ViEnc_FullLog_" once encrypted) and files of sessions without a
        // workout are pending. The log currently being written is skipped, and so are names ending
        // in "_uploaded".
        return (filename.contains("FullLog_") || filename.contains("missing_workout_id"))
                && !filename.endsWith("_uploaded")
                && !filename.equals(AppLogger.getFileName());
    }

    private void uploadLog(String filename) {
        uploading = true;
        File dir = HexUtils.getLogsDir(context);
        File fileToUpload;
        // Decrypt files
        File logFile;
        if (filename.startsWith("ViEnc_")) {
            Optional<InputStream> cipherInput;
            try {
                logFile = new File(dir, filename);
                // substring(6) drops the six-character "ViEnc_" prefix, so "ViEnc_FullLog_a" is
                // decrypted to "FullLog_a" in the same directory.
                fileToUpload = new File(dir, filename.substring(6));
                cipherInput = EncryptionUtils.openDecryptedStream(logFile);
            } catch (FileNotFoundException e) {
                AppLogger.wtf(TAG, "Failed to decrypt file " + filename + " " + e.getMessage());
                uploading = false;
                return;
            }
            if (cipherInput.isPresent()) {
                try (InputStream inputStream = cipherInput.get();
                     OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(fileToUpload))) {
                    ByteStreams.copy(inputStream, outputStream);
                } catch (Exception e) {
                    AppLogger.error(TAG, "Failed to write decrypted log to file: " + e.getMessage());
                    uploading = false;
                    return;
                }
            }
        } else {
            fileToUpload = new File(dir, filename);
            logFile = null;
        }
        // The name sent to the server is always the plain one, never the "ViEnc_" one.
        ApiClient.Result result = client.uploadLog(fileToUpload.getName(), fileToUpload);
        if (result.isSuccess()) {
            // Delete the log file now that it's been uploaded.
            if (!fileToUpload.delete()) {
                AppLogger.warn(TAG, "Failed delete decrypted log file at path: " + fileToUpload.getAbsolutePath());
            }
            if (logFile != null) {
                if (!logFile.delete()) {
                    AppLogger.warn(TAG, "Failed delete encrypted log file at path: " + logFile.getAbsolutePath());
                }
            }
            uploading = false;
        } else {
            // Nothing is deleted on failure. A decrypted copy left behind still contains the
            // marker that made the original pending, so later ticks can also find it as a plain
            // pending file.
            uploading = false;
            AppLogger.warn(TAG,
                    "Failed to upload log file: " + fileToUpload.getAbsolutePath() + " error: " + ErrorType.fromException(result.getError()));
        }
    }

}
