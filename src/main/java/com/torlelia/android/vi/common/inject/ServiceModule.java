/*
 * Dagger module holding one Service and providing it both as Service and as Context, so both
 * bindings resolve to the same object.
 */
package com.torlelia.android.vi.common.inject;

import android.app.Service;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @Provides
    public Service getService() {
        return service;
    }

    @Provides
    public Context getContext() {
        return service;
    }
}
