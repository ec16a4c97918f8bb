/*
 * Holds the URL of a downloaded audio file and its base audio URL as a Realm model. Each public
 * getter and setter goes through the realmGet$/realmSet$ accessor pair, so a managed proxy
 * subclass can override those accessors to use the database, while an unmanaged instance uses the
 * two plain fields. toString strips the URL's leading path segment.
 */
package com.torlelia.android.vi.models.data.access.downloads;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_downloads_AudioFileDownloadRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AudioFileDownload extends RealmObject implements com_torlelia_android_vi_models_data_access_downloads_AudioFileDownloadRealmProxyInterface {

    private String fileUrl;
    private String baseAudioUrl;

    /**
     * Only a RealmObjectProxy instance gets its object context injected, so a plain new
     * AudioFileDownload() stays unmanaged.
     */
    public AudioFileDownload() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFileUrl() {
        return realmGet$fileUrl();
    }

    public void setFileUrl(String fileUrl) {
        realmSet$fileUrl(fileUrl);
    }

    public String getBaseAudioUrl() {
        return realmGet$baseAudioUrl();
    }

    public void setBaseAudioUrl(String baseAudioUrl) {
        realmSet$baseAudioUrl(baseAudioUrl);
    }

    // Returns the part of the file URL after the first '/'
    @Override
    public String toString() {
        // indexOf returns -1 or an index below length, so the substring branch runs. For
        // "audio/a.mp3" it yields "a.mp3". With no slash, substring(0) returns the whole URL. A
        // null URL throws NullPointerException.
        return realmGet$fileUrl().indexOf('/') <= realmGet$fileUrl().length() ?
                realmGet$fileUrl().substring(realmGet$fileUrl().indexOf('/') + 1) :
                realmGet$fileUrl();
    }

    @Override
    public String realmGet$baseAudioUrl() {
        return baseAudioUrl;
    }

    @Override
    public String realmGet$fileUrl() {
        return fileUrl;
    }

    @Override
    public void realmSet$baseAudioUrl(String baseAudioUrl) {
        this.baseAudioUrl = baseAudioUrl;
    }

    @Override
    public void realmSet$fileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
