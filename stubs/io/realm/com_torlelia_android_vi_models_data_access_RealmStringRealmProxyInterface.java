// In-memory stand-in for the proxy interface Realm Java generates for the model RealmString: the
// model overrides none of its accessors from it.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_RealmStringRealmProxyInterface {
}
