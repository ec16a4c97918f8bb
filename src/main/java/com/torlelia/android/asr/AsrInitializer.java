package com.torlelia.android.asr;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.torlelia.android.asr.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Performs initialization of the Vocon ASR.
 * <p/>
 * It creates an "asr" working folder inside the app's "files" folder,
 * loads the dynamic libraries one by one and copies the model and grammar
 * from Android's "assets" into the working folder. Finally, the actual call to
 * {@link NativeInterface#run(String, String, String, String)} is made.
 */
public class AsrInitializer implements Runnable {

    private static final String TAG = "com.torlelia.android.asr.c";

    /**
     * Delegate which gets notified when any errors happen asynchronously.
     */
    public interface ErrorListener {
        /**
         * Signals that an error has occurred, for example when copying
         * required assets to Android's application folder.
         */
        void onError(Throwable t);
    }

    private final NativeInterface nativeInterface;
    /**
     * Despite the name, this holds the AsrConfig.
     */
    private final AsrConfig recognizer;
    private final ErrorListener errorListener;

    /**
     * Immutable configuration for the ASR loading mechanism.
     */
    public static final class AsrConfig {

        /**
         * getFilesDir may return null. run checks for that, so the failure reaches the error
         * listener.
         */
        public final File filesDir;
        public final AssetManager assets;
        public final String[] libraries;
        public final String modelFileName;
        public final String grammarFileName;
        public final String language;

        public AsrConfig(Context context, String[] libraryNames, String modelFileName, String grammarFileName, String language) {
            this.filesDir = context.getFilesDir();
            this.assets = context.getAssets();
            this.libraries = libraryNames;
            this.modelFileName = modelFileName;
            this.grammarFileName = grammarFileName;
            this.language = language;
        }
    }

    public AsrInitializer(NativeInterface nativeInterface, ErrorListener errorListener, AsrConfig recognizer) {
        this.nativeInterface = nativeInterface;
        this.errorListener = errorListener;
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        try {
            // The check happens here rather than in AsrConfig so the failure is reported through
            // errorListener.
            if (recognizer.filesDir == null) {
                throw new IllegalStateException("No files directory available? This is probably a bug in the Android platform.");
            }
            final File workingDir = new File(recognizer.filesDir, "asr");
            // Create working directory
            FileUtils.createDirectory(workingDir);
            // Load libraries
            loadLibraries(recognizer.libraries);
            // Copy over files
            copyAssets(recognizer.assets, workingDir, recognizer.modelFileName, recognizer.grammarFileName);
            // These paths match the files copyAssets wrote, since both resolve the same names
            // under workingDir.
            File modelFile = new File(workingDir, recognizer.modelFileName);
            File grammarFile = new File(workingDir, recognizer.grammarFileName);
            File logFile = new File(workingDir, "vocon.log");
            // Must come after loadLibraries, because calling a native method before its library is
            // loaded throws UnsatisfiedLinkError.
            int code = nativeInterface.run(modelFile.getAbsolutePath(), grammarFile.getAbsolutePath(), logFile.getAbsolutePath(), recognizer.language);
            Log.i(TAG, "Finished. code = " + code);
        } catch (Throwable t) {
            // UnsatisfiedLinkError from loading a library is an Error, so Throwable is caught to
            // report it too.
            Log.e(TAG, "Failed to initialize ASR", t);
            // Catch all throwables, including Errors, and report them to the listener
            errorListener.onError(t);
        }
    }

    /**
     * Loads in array order and stops at the first name that fails. The libraries after it are not
     * loaded.
     */
    private void loadLibraries(String[] names) {
        for (String name : names) {
            Log.i(TAG, "Loading library: " + name);
            NativeRecognizer.loadLibrary(name);
        }
        Log.i(TAG, "Finished loading libraries.");
    }

    /**
     * Asset names are mirrored under destinationDir. Existing files are overwritten, because
     * FileOutputStream truncates them on every start.
     */
    private void copyAssets(AssetManager assets, File destinationDir, String... names) throws IOException {
        for (String name : names) {
            File destination = new File(destinationDir, name);
            // A name may contain subfolders, so its parent directory is created first.
            FileUtils.createDirectory(destination.getParentFile());
            // Copy over the resources asset
            FileUtils.copy(assets.open(name), new FileOutputStream(destination));
        }
    }
}
