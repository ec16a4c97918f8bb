/*
 * Holds at most one UserService while the Realm contains User rows. The constructor runs a live
 * query over all User objects, listens for its changes, posts an initial check to the Handler and
 * registers on the EventBus. Both the initial check and each Realm change go through
 * updateSession, which creates a session only when users exist and none is held. A TaskSingleton
 * event shuts down the held session and clears it, so the next non-empty update creates a fresh
 * one.
 */
package com.torlelia.android.vi.di2;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.tasks.TaskSingleton;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class UserWatcher implements RealmChangeListener<RealmResults<User>>
{
    @Override
    public void onChange(RealmResults<User> element) {
        updateSession(element);
    }

    private final RealmResults<User> userList;
    private final Context context;
    private UserService session;
    private UserService.UserServiceCreator sessionFactory;

    public UserWatcher(Context context, Realm realm, UserService.UserServiceCreator sessionFactory, Handler handler, EventBus eventBus) {
        this.context = context;
        AppLogger.debug("UserWatcher", "UserWatcher created. Instance: " + hashCode());
        userList = realm.where(User.class).findAll();
        this.sessionFactory = sessionFactory;
        userList.addChangeListener(this);
        handler.post(this::reloadUsers);
        eventBus.register(this);
    }

    private void reloadUsers() {
        updateSession(userList);
    }

    public void updateSession(RealmResults<User> element) {
        boolean hasUser = !element.isEmpty();
        AppLogger.debug("UserWatcher", "onChange triggered. Has user?: " + hasUser);
        // Example: if the rows go from 0 to 1, a session is created; a later change to 2 rows, or
        // back to 0, leaves that session as it is.
        if(hasUser && session == null) {
            session = sessionFactory.create(context);
        }
    }

    @Subscribe
    public void onSignOutEvent(TaskSingleton task) {
        AppLogger.debug("UserWatcher", "onSignOutEvent");

        if(session != null) {
            session.shutDown2();
            session = null;
        }
    }
}
