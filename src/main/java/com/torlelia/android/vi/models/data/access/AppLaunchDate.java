package com.torlelia.android.vi.models.data.access;

import io.realm.ag;
import io.realm.as;
import io.realm.internal.m;

public class AppLaunchDate extends ag implements as {
    private long date;

    public AppLaunchDate() {
        if (this instanceof m) {
            ((m) this).c();
        }
    }

    /**
     * Stores the long exactly as given. EventHistory passes 0 for launches that have no recorded
     * time.
     */
    public AppLaunchDate(long value) {
        if (this instanceof m) {
            ((m) this).c();
        }
        realmSet$date(value);
    }

    public long getDate() {
        return realmGet$date();
    }

    @Override
    public long realmGet$date() {
        return this.date;
    }

    @Override
    public void realmSet$date(long j) {
        this.date = j;
    }
}
