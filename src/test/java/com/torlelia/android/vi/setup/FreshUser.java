package com.torlelia.android.vi.setup;

import android.app.Application;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

/** The onboarding steps' start: the stub backend up and a blank local user as the only stored data. */
public final class FreshUser {
    private FreshUser() {
    }

    public static AppComponent start(Application app) {
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(Realm::deleteAll);
            new UserHelper().getOrCreateUser(realm);
        }
        return component;
    }
}
