// In-memory stand-in for the proxy interface Realm Java generates for the model AudioFileDownload: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_downloads_AudioFileDownloadRealmProxyInterface {
    String realmGet$baseAudioUrl();
    String realmGet$fileUrl();
    void realmSet$baseAudioUrl(String baseAudioUrl);
    void realmSet$fileUrl(String fileUrl);
}
