/*
 * A Realm model for a downloaded configuration file, storing its URL and file name under an id.
 * The public getters and setters route through the realmGet$/realmSet$ accessors, which a managed
 * proxy can override. The id has no public setter, and the constructor sets it to "prompts", so
 * every instance built through it carries that same id.
 */
package com.torlelia.android.vi.models.data.access.downloads;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_downloads_ConfigFileDownloadRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("WeakerAccess")
public class ConfigFileDownload extends RealmObject implements com_torlelia_android_vi_models_data_access_downloads_ConfigFileDownloadRealmProxyInterface {

    private String id;
    private String fileUrl;
    private String fileName;

    public ConfigFileDownload() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id is set through realmSet$id rather than the field, so an override of the accessor
        // receives it.
        realmSet$id("prompts");
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public String getFileUrl() {
        return realmGet$fileUrl();
    }

    public void setFileUrl(String fileUrl) {
        realmSet$fileUrl(fileUrl);
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$fileUrl() {
        return fileUrl;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$fileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
