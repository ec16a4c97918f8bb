// In-memory stand-in for the proxy interface Realm Java generates for the model ConfigFileDownload: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_downloads_ConfigFileDownloadRealmProxyInterface {
    String realmGet$fileName();
    String realmGet$fileUrl();
    String realmGet$id();
    void realmSet$fileName(String fileName);
    void realmSet$fileUrl(String fileUrl);
    void realmSet$id(String id);
}
