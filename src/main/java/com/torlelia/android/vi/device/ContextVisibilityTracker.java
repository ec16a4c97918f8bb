package com.torlelia.android.vi.device;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the set of app contexts the user can currently see or that run in the foreground: started
 * activities (registered as activity lifecycle callbacks) and services that report themselves
 * through onServiceStarted/onServiceStopped. Listeners hear every change of that set.
 */
public class ContextVisibilityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Told the new set of attached contexts each time one attaches or detaches.
     */
    public interface ContextListener {
        void onContextsChanged(Set<Context> attachedContexts);
    }

    private final Set<Context> attachedContexts = new LinkedHashSet<>();
    private final List<ContextListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ContextListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ContextListener listener) {
        listeners.remove(listener);
    }

    /**
     * A copy that later changes do not touch.
     */
    public synchronized Set<Context> getAttachedContexts() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(attachedContexts));
    }

    public void onServiceStarted(Service service) {
        attach(service);
    }

    public void onServiceStopped(Service service) {
        detach(service);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        attach(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        detach(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        detach(activity);
    }

    private void attach(Context context) {
        boolean changed;
        synchronized (this) {
            changed = attachedContexts.add(context);
        }
        if (changed) {
            notifyListeners();
        }
    }

    private void detach(Context context) {
        boolean changed;
        synchronized (this) {
            changed = attachedContexts.remove(context);
        }
        if (changed) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        Set<Context> contexts = getAttachedContexts();
        for (ContextListener listener : listeners) {
            listener.onContextsChanged(contexts);
        }
    }
}
