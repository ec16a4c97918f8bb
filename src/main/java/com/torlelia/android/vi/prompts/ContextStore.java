package com.torlelia.android.vi.prompts;

import android.content.Context;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.util.FileUtils;

import java.io.File;

/**
 * The directories PromptFileUpdater works in: the prompt audio directory that PromptPlayer plays
 * from, and the downloads directory that holds files while they are being fetched.
 */
public class ContextStore {
    private final File audioFilesDirectory;
    private final File downloadsDirectory;

    public ContextStore(Context context) {
        this.audioFilesDirectory = new File(context.getFilesDir(), context.getString(R.string.audio_directory));
        this.downloadsDirectory = FileUtils.getDownloadsDirectory(context);
    }

    public File getAudioFilesDirectory() {
        return audioFilesDirectory;
    }

    public File getDownloadsDirectory() {
        return downloadsDirectory;
    }

    /**
     * Creates both directories when missing; false when one cannot be created.
     */
    public boolean areDirectoriesSafe() {
        return FileUtils.ensureDirectory(audioFilesDirectory) && FileUtils.ensureDirectory(downloadsDirectory);
    }
}
