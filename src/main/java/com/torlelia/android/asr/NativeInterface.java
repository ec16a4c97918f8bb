package com.torlelia.android.asr;

import com.google.common.base.Preconditions;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encapsulates access to the native library.
 * <p/>
 * Callbacks coming from the native code are forwarded directly, on the
 * calling thread, to the given {@link RecognitionCallbacks} instance.
 */
public class NativeInterface {

    private final RecognitionCallbacks callbacks;
    /**
     * The native recognizer libraries are not part of the build; their Java stand-in in stubs/
     * answers the four calls below.
     */
    private final NativeRecognizer recognizer = new NativeRecognizer(this);

    /**
     * Every native callback goes straight to this instance on the calling thread, so it must not
     * be null.
     */
    public NativeInterface(RecognitionCallbacks callbacks) {
        this.callbacks = Preconditions.checkNotNull(callbacks);
    }

    /**
     * Print a string for logging or debugging purposes.
     */
    public void print(byte[] bytes) {
        // The native side passes raw bytes, which are decoded here as UTF-8.
        callbacks.onPrint(new String(bytes, StandardCharsets.UTF_8));
    }

    public void initializationComplete() {
        callbacks.onInitializationComplete();
    }

    public void recognitionStarted() {
        callbacks.onRecognitionStarted();
    }

    public void audioRecorded(byte[] audio) {
        callbacks.onAudioRecorded(audio);
    }

    public void recognitionFinished(Hypothesis[] hypotheses) {
        // Arrays.asList wraps the array in a fixed-size list. A null array throws here instead of
        // reaching the callbacks.
        callbacks.onRecognitionFinished(Arrays.asList(hypotheses));
    }

    /**
     * Called on the ASR thread by AsrInitializer, which only logs the returned code.
     */
    public int run(String modelFilePath, String grammarFilePath, String logFilePath, String language) {
        return recognizer.run(modelFilePath, grammarFilePath, logFilePath, language);
    }

    public void beginListening(String rule) {
        recognizer.beginListening(rule);
    }

    public void stopListening() {
        recognizer.stopListening();
    }

    public void destroy() {
        recognizer.destroy();
    }
}
