package com.torlelia.android.vi.setup;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.platform.response.NamesResponse;
import com.torlelia.android.vi.namefile.NameFileHelper;
import com.torlelia.android.vi.namefile.SessionInfo;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * The names the coach can speak: fetches the name and nickname lists from the server once and
 * keeps them, stores the user's choice and downloads the chosen name's audio files.
 */
public class NameManager {
    private static final String TAG = "NameManager";

    /** Which list a call is about: real names, nicknames, or both. */
    public enum NameScope {
        ALL,
        NAME,
        NICKNAME
    }

    public interface NameLoadCallback {
        void onNamesLoaded(List<SessionInfo> names);

        void onLoadFailed();
    }

    private final ApiClient apiClient;
    private final NameFileHelper nameFileHelper;
    private final UserHelper userHelper;
    private final Provider<Realm> realmProvider;

    private NamesResponse names;

    public NameManager(ApiClient apiClient, NameFileHelper nameFileHelper, UserHelper userHelper, Provider<Realm> realmProvider) {
        this.apiClient = apiClient;
        this.nameFileHelper = nameFileHelper;
        this.userHelper = userHelper;
        this.realmProvider = realmProvider;
    }

    /**
     * Always asks the server; the callback may be null when only the cache is to be filled.
     */
    public void fetchNames(NameScope scope, NameLoadCallback callback) {
        apiClient.getNames(response -> {
            names = response;
            if (callback != null) {
                callback.onNamesLoaded(getNames(scope));
            }
        }, error -> {
            AppLogger.warn(TAG, "Failed to fetch names: " + error);
            if (callback != null) {
                callback.onLoadFailed();
            }
        });
    }

    /**
     * Answers from the kept lists when they are loaded, else fetches them.
     */
    public void loadNames(NameScope scope, NameLoadCallback callback) {
        if (areNamesLoaded()) {
            callback.onNamesLoaded(getNames(scope));
        } else {
            fetchNames(scope, callback);
        }
    }

    public void loadNames(NameLoadCallback callback) {
        loadNames(NameScope.ALL, callback);
    }

    public boolean areNamesLoaded() {
        return names != null;
    }

    /**
     * Sorted by name; nicknames are the active entries. Empty before the lists are loaded.
     */
    public List<SessionInfo> getNames(NameScope scope) {
        List<SessionInfo> result = new ArrayList<>();
        if (names == null) {
            return result;
        }
        if (scope != NameScope.NICKNAME) {
            addAll(result, names.getNames(), false);
        }
        if (scope != NameScope.NAME) {
            addAll(result, names.getNicknames(), true);
        }
        Collections.sort(result);
        return result;
    }

    private static void addAll(List<SessionInfo> result, Map<String, String[]> entries, boolean nickname) {
        if (entries == null) {
            return;
        }
        for (Map.Entry<String, String[]> entry : entries.entrySet()) {
            result.add(new SessionInfo(entry.getKey(), entry.getValue(), nickname));
        }
    }

    /**
     * URL of the first audio file of the name, or null when the name is not in the loaded lists.
     */
    public String getNameUrl(String name, NameScope scope) {
        SessionInfo info = find(name, scope);
        if (info == null || info.getTags() == null || info.getTags().length == 0) {
            return null;
        }
        return nameFileHelper.buildFileUrl(baseUrl(info), info.getTags()[0]);
    }

    public void saveName(String name, boolean isNickname) {
        saveName(name, isNickname, isNickname);
    }

    /**
     * Makes the name the one the coach speaks, remembering whether the user's real name was not
     * available.
     */
    public void saveName(String name, boolean isNickname, boolean realNameNotAvailable) {
        try (Realm realm = realmProvider.get()) {
            realm.executeTransaction(transactionRealm -> {
                User user = userHelper.getUser(transactionRealm);
                user.setEffectiveName(name);
                user.setRealNameWasNotAvailable(realNameNotAvailable);
            });
        }
        AppLogger.debug(TAG, "Saved name " + name + (isNickname ? " (nickname)" : ""));
    }

    public void downloadName(String name, NameScope scope, NameFileHelper.DownloadCallbacks callbacks) {
        SessionInfo info = find(name, scope);
        if (info == null) {
            callbacks.onError("Unknown name: " + name);
            return;
        }
        nameFileHelper.downloadNameFiles(info, baseUrl(info), callbacks);
    }

    public void downloadNames(String name, NameScope scope, NameFileHelper.DownloadCallbacks callbacks) {
        downloadName(name, scope, callbacks);
    }

    /**
     * Makes sure the audio of the user's spoken name is on the device, loading the lists first if
     * needed. The outcome is only logged.
     */
    public void downloadNameFiles(String effectiveName) {
        NameFileHelper.DownloadCallbacks callbacks = new NameFileHelper.DownloadCallbacks() {
            @Override
            public void onError(String error) {
                AppLogger.warn(TAG, "Name files not downloaded: " + error);
            }

            @Override
            public void onComplete() {
                AppLogger.debug(TAG, "Name files ready for " + effectiveName);
            }
        };
        loadNames(NameScope.ALL, new NameLoadCallback() {
            @Override
            public void onNamesLoaded(List<SessionInfo> loaded) {
                downloadName(effectiveName, NameScope.ALL, callbacks);
            }

            @Override
            public void onLoadFailed() {
                callbacks.onError("names not loaded");
            }
        });
    }

    private SessionInfo find(String name, NameScope scope) {
        for (SessionInfo info : getNames(scope)) {
            if (info.getName().equalsIgnoreCase(name.trim())) {
                return info;
            }
        }
        return null;
    }

    private String baseUrl(SessionInfo info) {
        return info.getActive() ? names.getNicknamesUrl() : names.getNamesUrl();
    }
}
