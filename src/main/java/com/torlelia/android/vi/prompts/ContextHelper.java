package com.torlelia.android.vi.prompts;

import android.content.Context;

import com.torlelia.android.vi.config.ViConfig;

import java.io.File;

/**
 * Knows where the downloaded coaching logic files live in the app's private storage.
 */
public class ContextHelper {
    private final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    /**
     * The file may not exist yet; ConfigFilesUpdater writes it.
     */
    public File getLogicFile(ViConfig.LogicType logic) {
        return new File(new File(context.getFilesDir(), "config"), logic.getPath() + ".json");
    }
}
