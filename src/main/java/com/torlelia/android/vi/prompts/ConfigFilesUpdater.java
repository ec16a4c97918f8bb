/*
 * Sends the stored update time of each file on an io thread and handles the answer on the main
 * thread. download queues each file the answer names, fetches it into a side file, renames that
 * over the target and only then saves the file's new update time. A shared counter and failure
 * flag join the downloads into one onComplete or one onError.
 */
package com.torlelia.android.vi.prompts;

import android.content.SharedPreferences;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.platform.response.ConfigurationClass;
import com.torlelia.android.vi.models.data.transfer.platform.response.ConfigurationFiles;
import com.torlelia.vi.training.util.DateFormats;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Brings the events and UX logic files up to date: tells the server which versions the app holds,
 * downloads the newer ones it names into the files ViConfig reads, and records their update times.
 */
public class ConfigFilesUpdater {
    private static final String TAG = "ConfigFilesUpdater";

    private final ApiClient apiClient;
    private final ContextHelper contextHelper;
    private final SharedPreferences preferences;

    public ConfigFilesUpdater(ApiClient apiClient, ContextHelper contextHelper, SharedPreferences preferences) {
        this.apiClient = apiClient;
        this.contextHelper = contextHelper;
        this.preferences = preferences;
    }

    /**
     * The callback runs on the main thread: onComplete once every newer file is stored (also when
     * there was nothing to fetch), onError on the first failure.
     */
    public void updateConfigFiles(PromptUpdateCallback callback) {
        apiClient.fetchConfigurationFiles(lastUpdated(ViConfig.LogicType.UX_LOGIC), lastUpdated(ViConfig.LogicType.EVENTS_LOGIC))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> download(response.getConfigurationFiles(), callback), callback::onError);
    }

    /**
     * Falls back to the logic type's default timestamp when nothing is stored, so a fresh install
     * still sends a time.
     */
    private String lastUpdated(ViConfig.LogicType logic) {
        return DateFormats.formatIsoDateTime(new Date(preferences.getLong(logic.getLastUpdatedKey().keyName, logic.getDefaultTimestamp())));
    }

    private void download(ConfigurationFiles files, PromptUpdateCallback callback) {
        // LinkedHashMap keeps insertion order, so the UX file's download is started before the
        // events file's.
        Map<ViConfig.LogicType, ConfigurationClass> pending = new LinkedHashMap<>();
        if (files.getUxLogic() != null) {
            pending.put(ViConfig.LogicType.UX_LOGIC, files.getUxLogic());
        }
        if (files.getEventsLogic() != null) {
            pending.put(ViConfig.LogicType.EVENTS_LOGIC, files.getEventsLogic());
        }
        if (pending.isEmpty()) {
            complete(callback);
            return;
        }
        // One-element arrays act as mutable holders the lambdas can change. With two files
        // remaining starts at 2.
        final int[] remaining = {pending.size()};
        final boolean[] failed = {false};
        for (Map.Entry<ViConfig.LogicType, ConfigurationClass> entry : pending.entrySet()) {
            final ViConfig.LogicType logic = entry.getKey();
            final ConfigurationClass file = entry.getValue();
            final File target = contextHelper.getLogicFile(logic);
            final File temp = new File(target.getPath() + ".download");
            // If the folder is missing and cannot be made, onError fires and no later file is
            // started.
            if (!target.getParentFile().isDirectory() && !target.getParentFile().mkdirs()) {
                callback.onError(new IOException("Cannot create " + target.getParent()));
                return;
            }
            apiClient.downloadFile(file.getFileUrl(), temp, result -> {
                // Once another file has failed, a later success does nothing, so onComplete cannot
                // follow an error.
                if (failed[0]) {
                    return;
                }
                // The old file stays in place until the new one is complete.
                if (!temp.renameTo(target)) {
                    // Set before reporting so the other download's callbacks stay silent.
                    failed[0] = true;
                    callback.onError(new IOException("Cannot replace " + target));
                    return;
                }
                // Saved only after the rename worked; the next request sends this server time back
                // for this file.
                preferences.edit().putLong(logic.getLastUpdatedKey().keyName, DateFormats.parseDateTime(file.getLastUpdated()).getMillis()).apply();
                AppLogger.info(TAG, "Updated " + logic.getPath() + " to " + file.getLastUpdated());
                // Each success takes one off: with two files, 2 becomes 1 and then 0, and only
                // that last success completes.
                if (--remaining[0] == 0) {
                    complete(callback);
                }
            }, error -> {
                // Only the first error reaches the callback.
                if (!failed[0]) {
                    failed[0] = true;
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * An IOException thrown by onComplete is passed to onError.
     */
    private static void complete(PromptUpdateCallback callback) {
        try {
            callback.onComplete();
        } catch (IOException e) {
            callback.onError(e);
        }
    }
}
