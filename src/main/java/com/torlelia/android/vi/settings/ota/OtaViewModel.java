/*
 * Shows OTA update progress, a status message and the new firmware version. The values arrive
 * through Guava EventBus events and are then exposed to data binding through notifyChange.
 * Registration happens in the constructor and unregistration in onDestroy, so the instance
 * receives events from creation until it is destroyed.
 */
package com.torlelia.android.vi.settings.ota;

import android.content.Context;
import android.os.Bundle;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.preferences.AppPreferences;

public class OtaViewModel extends BaseViewModel {

    private final com.google.common.eventbus.EventBus eventBus;
    private final OtaController device;
    private final AppPreferences settings;
    private final Context context;

    private int progress;
    private String message;
    private String version;

    public OtaViewModel(Context context,
                        OtaController device,
                        AppPreferences settings,
                        com.google.common.eventbus.EventBus eventBus) {
        this.context = context;
        this.device = device;
        this.settings = settings;
        this.eventBus = eventBus;

        // Registering here means events can arrive before onCreate sets the initial message.
        eventBus.register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the controller's last error at creation. Until a message event arrives, a null
        // value shows the default message.
        message = device.getLastError();
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
    }

    @com.google.common.eventbus.Subscribe
    public void onOtaProgressEvent(OtaProgressEvent progressEvent) {
        // The cast truncates, for example 42.9 becomes 42.
        progress = (int) progressEvent.getProgress();
        notifyChange();
    }

    @com.google.common.eventbus.Subscribe
    public void onOtaMessageEvent(OtaMessageEvent messageEvent) {
        message = messageEvent.getMessage();
        // The version is cleared first, so a message with no stored firmware name leaves the
        // version text empty.
        version = null;
        if (settings.getNewFirmwareVerNameOptional().isPresent()) {
            version = settings.getNewFirmwareVerNameOptional().get();
        }
        notifyChange();
    }

    public int getProgress() {
        return progress;
    }

    public String getVersionText() {
        // Formats the version into the ota_version string, or returns an empty string when there
        // is none.
        return version != null ? context.getString(R.string.ota_version, version) : "";
    }

    public String getMessageText() {
        return message != null ? message : context.getString(R.string.ota_message);
    }
}
