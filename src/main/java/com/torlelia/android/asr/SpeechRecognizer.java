package com.torlelia.android.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Asynchronous loading and starting of a {@link SpeechRecognizer}.
 * <p/>
 * The recognizer may be in one of these states:
 * <p/>
 * 1) {@link #start(android.content.Context)} has not been called yet<br/>
 * 2) {@link #start(android.content.Context)} has been called and is currently initializing<br/>
 * 3) {@link #start(android.content.Context)} has finished initializing, but is not currently listening<br/>
 * 4) {@link #start(android.content.Context)} has finished initializing, and is currently listening (see {@link #listening})
 * <p/>
 * That's 4 steps in total. In step [1] you might want to prevent {@link #startListening(String)} from
 * being called, since that will never be possible.
 */
public class SpeechRecognizer implements RecognitionCallbacks, AsrInitializer.ErrorListener {

    /**
     * This array contains the list of library names to be loaded.
     * <p/>
     * Each library will be loaded via {@link System#loadLibrary(String)} in the order in
     * which it is defined here.
     */
    private static final String[] LIBRARIES = new String[] {
            "vocon3200_platform",
            "vocon3200_base",
            "genericdca",
            "vocon3200_asr",
            "vocon3200_pron",
            "vocon3200_sem",
            "vocon3200_sem3",
            "vocon3200_gram2",
            "pal_core",
            "pal_audio",
            "vocon_ext_stream",
            "vocon_ext_heap",
            "singlethreadrec_vi",
    };

    private final RecognitionCallbacks callbacks;
    private final NativeInterface nativeInterface;
    private final String modelFileName;
    private final String grammarFileName;
    private final String language;
    /**
     * Bound to the main looper, so every relayed callback runs on the main thread, whichever
     * thread the native code called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by startListening and cleared only when recognition finishes. stopListening leaves it
     * set, so a second startListening before results arrive is ignored.
     */
    private boolean listening;

    public SpeechRecognizer(RecognitionCallbacks callbacks, String modelFileName, String grammarFileName, String language) {
        this.callbacks = Preconditions.checkNotNull(callbacks);
        // The native layer gets this object, not the caller's callbacks, so its events pass
        // through the posting below.
        this.nativeInterface = new NativeInterface(this);
        this.modelFileName = Preconditions.checkNotNull(modelFileName);
        this.grammarFileName = Preconditions.checkNotNull(grammarFileName);
        this.language = Preconditions.checkNotNull(language);
    }

    /**
     * Start loading the model in the background.
     * <p/>
     * Can be called from the main UI thread. Any callbacks
     * to the constructor parameter {@code callbacks} will be executed ON
     * THE MAIN THREAD, and not on the Vocon background thread!
     */
    public void start(Context context) {
        // A null context throws on the caller's thread, before any thread is started.
        final AsrInitializer.AsrConfig config = new AsrInitializer.AsrConfig(Preconditions.checkNotNull(context), LIBRARIES, modelFileName, grammarFileName, language);
        // Library loading, asset copying and the native run happen on a new thread named "ASR".
        // Each call starts another such thread.
        new Thread(new AsrInitializer(nativeInterface, this, config), "ASR").start();
    }

    public void destroy() {
        nativeInterface.destroy();
    }

    public void startListening(String rule) {
        if (!listening) {
            listening = true;
            nativeInterface.beginListening(rule);
        } else {
            // This message goes directly to the callbacks on the calling thread and is not posted.
            callbacks.onPrint("Already listening! Ignoring rule: " + rule);
        }
    }

    /**
     * Does not reset listening. That happens only in onRecognitionFinished.
     */
    public void stopListening() {
        nativeInterface.stopListening();
    }

    @Override
    public void onError(final Throwable error) {
        // Errors from AsrInitializer arrive on the ASR thread, and posting moves them to the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onError(error);
            }
        });
    }

    @Override
    public void onInitializationComplete() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onInitializationComplete();
            }
        });
    }

    @Override
    public void onAudioRecorded(final byte[] audio) {
        // The same array reaches the callbacks later, so changes made to it before the post runs
        // are visible there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onAudioRecorded(audio);
            }
        });
    }

    @Override
    public void onRecognitionStarted() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onRecognitionStarted();
            }
        });
    }

    @Override
    public void onRecognitionFinished(final List<Hypothesis> hypotheses) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared on the main thread before delivery, so the callback can call
                // startListening again.
                listening = false;
                callbacks.onRecognitionFinished(hypotheses);
            }
        });
    }

    @Override
    public void onPrint(final String s) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onPrint(s);
            }
        });
    }
}
