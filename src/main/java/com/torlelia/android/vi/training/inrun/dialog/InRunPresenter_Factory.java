/*
 * Supplies InRunPresenter instances to dependency injection by holding one provider per
 * constructor argument. On each request it pulls a value from every provider and passes the values
 * in the order the presenter constructor expects, from activity through to Realm. Nothing is
 * cached here, so repeated calls build separate presenters, each with whatever its providers
 * return at that moment.
 */
package com.torlelia.android.vi.training.inrun.dialog;

import android.app.Activity;

import dagger.internal.Factory;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.binding.InRunTestDialogBinding;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import io.realm.Realm;

import javax.inject.Provider;

public final class InRunPresenter_Factory implements Factory<InRunPresenter> {
    private final Provider<Activity> activityProvider;
    private final Provider<InRunTestDialogBinding> bindingProvider;
    private final Provider<DialogManager2> monitorProvider;
    private final Provider<WorkoutController> sessionProvider;
    private final Provider<VerbosityManager> verbosityProvider;
    private final Provider<UnitFormatter> formatterProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Realm> realmProvider;

    /**
     * Delegates to createPresenter; this is the method the injection framework calls.
     */
    @Override
    public InRunPresenter get() {
        return createPresenter();
    }

    public InRunPresenter_Factory(Provider<Activity> activityProvider, Provider<InRunTestDialogBinding> bindingProvider, Provider<DialogManager2> monitorProvider, Provider<WorkoutController> sessionProvider, Provider<VerbosityManager> verbosityProvider, Provider<UnitFormatter> formatterProvider, Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
        this.activityProvider = activityProvider;
        this.bindingProvider = bindingProvider;
        this.monitorProvider = monitorProvider;
        this.sessionProvider = sessionProvider;
        this.verbosityProvider = verbosityProvider;
        this.formatterProvider = formatterProvider;
        this.eventBusProvider = eventBusProvider;
        this.realmProvider = realmProvider;
    }

    /**
     * The argument order must match the InRunPresenter constructor exactly. Adding a constructor
     * parameter needs a new provider field, a constructor argument and a slot in this call.
     */
    public InRunPresenter createPresenter() {
        return new InRunPresenter(activityProvider.get(), bindingProvider.get(), monitorProvider.get(), sessionProvider.get(), verbosityProvider.get(), formatterProvider.get(), eventBusProvider.get(), realmProvider.get());
    }

    /**
     * Wraps the eight providers in a new factory without checking them for null.
     */
    public static InRunPresenter_Factory create(Provider<Activity> activityProvider, Provider<InRunTestDialogBinding> bindingProvider, Provider<DialogManager2> monitorProvider, Provider<WorkoutController> sessionProvider, Provider<VerbosityManager> verbosityProvider, Provider<UnitFormatter> formatterProvider, Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
        return new InRunPresenter_Factory(activityProvider, bindingProvider, monitorProvider, sessionProvider, verbosityProvider, formatterProvider, eventBusProvider, realmProvider);
    }
}
