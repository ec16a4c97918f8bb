package com.torlelia.android.vi.y.compat;

import com.torlelia.android.component.BuildConfig;

/**
 * Build configuration values, behind an instance so they can be injected.
 */
public class ConfigStore {

    /**
     * The build flavour's environment name, e.g. "Prod".
     */
    public String getFlavor() {
        return BuildConfig.ENVIRONMENT;
    }

    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
