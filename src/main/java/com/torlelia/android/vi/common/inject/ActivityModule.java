/*
 * Dagger module built around one AppCompatActivity, which it hands out under several bound types:
 * Activity, AppCompatActivity, Context and LifecycleOwner all resolve to that same instance. The
 * LayoutInflater and the support FragmentManager are read from the activity each time they are
 * provided, so they come from whatever state the activity has at injection time.
 */
package com.torlelia.android.vi.common.inject;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity getActivity() {
        return activity;
    }

    @Provides
    public AppCompatActivity getAppCompatActivity() {
        return activity;
    }

    @Provides
    public Context getContext() {
        return activity;
    }

    @Provides
    public LayoutInflater getLayoutInflater() {
        return activity.getLayoutInflater();
    }

    @Provides
    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Provides
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return activity;
    }
}
