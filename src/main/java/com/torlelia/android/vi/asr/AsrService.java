/*
 * Bound-only Android service that owns one SpeechRecognizer and relays its callbacks to a single
 * RecognitionListener. onCreate injects the recognizer and LocalBinder from a lazily built
 * component. Clients bind, take the service from the binder, call setListener and then
 * startRecognition with a rule. The recognizer is started on the first request. While it
 * initializes, the rule is parked in pendingRule and then either submitted from
 * onInitializationComplete or dropped with an empty result from onError. When
 * EmulatorCheck.isEmulator is set, no recognition runs and the listener gets an empty result.
 */
package com.torlelia.android.vi.asr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.asr.Hypothesis;
import com.torlelia.android.asr.RecognitionCallbacks;
import com.torlelia.android.asr.SpeechRecognizer;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.common.inject.ServiceModule;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.preferences2.EmulatorCheck;

import java.util.List;

/**
 * Implements RecognitionCallbacks, and provideRecognizer hands this service to the recognizer as
 * its owner.
 */
public class AsrService extends Service implements RecognitionCallbacks{
    enum RecognizerState {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    /**
     * Single consumer of recognition events. onResult also receives an empty list when a parked
     * rule is dropped by onError or stopRecognition, so an empty list alone does not show that
     * recognition ran.
     */
    public interface RecognitionListener {
        void onStarted();
        void onResult(List<Hypothesis> hypotheses);
        void onAudio(byte[] audio);
    }

    private static final String TAG = "ASR";

    /**
     * Explicit intent meant for bindService; passing it to startService reaches onStartCommand,
     * which throws.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AsrService.class);
    }

    /**
     * Written by AsrServiceInjector during onCreate, and left package-private so the injector can
     * set it directly.
     */
    AsrService.LocalBinder binder;
    SpeechRecognizer recognizer;
    /**
     * Built on the first getComponent call and reused for the life of this service object.
     */
    AsrComponent component;
    /**
     * Moves NOT_INITIALIZED -> INITIALIZING in ensureInitialized(), then INITIALIZING ->
     * INITIALIZED in onInitializationComplete(); onError() moves INITIALIZING back to
     * NOT_INITIALIZED.
     */
    RecognizerState state = RecognizerState.NOT_INITIALIZED;
    /**
     * Each callback copies this into a local first, so the null check and the call use the same
     * reference even if setListener replaces it in between.
     */
    RecognitionListener listener;
    /**
     * Holds at most one rule. A second startRecognition during initialization overwrites the
     * first, so only the last rule is submitted.
     */
    String pendingRule;

    @Override
    public void onCreate() {
        // Must run before onBind and onDestroy, which read binder and recognizer without null
        // checks.
        getComponent().inject(this);
    }

    /**
     * The parent comes from AppComponentProvider and the module wraps this service, so the
     * module's Service is this very object.
     */
    private AsrComponent getComponent() {
        if (component == null) {
            component = AsrComponentImpl.builder()
                    .setDependencies(AppComponentProvider.getInstance(this).getComponent())
                    .setModule(new AsrService.AsrModule(this))
                    .build();
        }
        return component;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        throw new UnsupportedOperationException("Use this service via LocalBinder only.");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the single injected LocalBinder, so every client reaches the same service
        // instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        // state and pendingRule are left as they are.
        recognizer.destroy();
    }

    /**
     * Called once the recognizer has finished initializing.
     */
    @Override
    public void onInitializationComplete() {
        // A second completion counts as an error. A completion that arrives in NOT_INITIALIZED,
        // for example after onError, still moves the state to INITIALIZED.
        if (state == RecognizerState.INITIALIZED) {
            throw new IllegalStateException("Already initialized!");
        }
        AppLogger.info(TAG, "Initialization complete.");
        state = RecognizerState.INITIALIZED;
        // pendingRule is non-null here only if startRecognition ran while initializing, and it is
        // cleared only after the rule has been submitted.
        if (pendingRule != null) {
            AppLogger.debug(TAG, "Starting recognition with pending rule.");
            doStartRecognition(pendingRule);
            pendingRule = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.errorWithThrowable(TAG, "ASR initialization failed.", e);
        // Errors in other states are only logged. Because the state never leaves INITIALIZED, an
        // error after initialization leaves the recognizer treated as ready.
        if (state == RecognizerState.INITIALIZING) {
            // Going back to NOT_INITIALIZED lets the next ensureInitialized call start the
            // recognizer again.
            state = RecognizerState.NOT_INITIALIZED;
            if (pendingRule != null) {
                pendingRule = null;
                RecognitionListener listener = this.listener;
                if (listener != null) {
                    // The listener gets an empty list in place of a result for the dropped rule.
                    listener.onResult(ImmutableList.of());
                }
            }
        }
    }

    @Override
    public void onRecognitionStarted() {
        RecognitionListener listener = this.listener;
        if (listener != null) {
            listener.onStarted();
        } else {
            AppLogger.debug(TAG, "Recognition started but no listener is set.");
        }
    }

    @Override
    public void onAudioRecorded(byte[] audio) {
        RecognitionListener listener = this.listener;
        if (listener != null) {
            listener.onAudio(audio);
        } else {
            AppLogger.debug(TAG, "Audio recorded but no listener is set.");
        }
    }

    @Override
    public void onRecognitionFinished(List<Hypothesis> hypotheses) {
        RecognitionListener listener = this.listener;
        if (listener != null) {
            listener.onResult(hypotheses);
        } else {
            AppLogger.debug(TAG, "Received recognition result, but no listener is set: "
                    + hypotheses.size() + " hypotheses");
        }
    }

    @Override
    public void onPrint(String message) {
        AppLogger.debug(TAG, message);
    }

    /**
     * Ensure that the recognizer is initialized so we can start listening.
     *
     * @return True if initialization is needed, false if initialization was already complete or not
     * required.
     */
    public boolean ensureInitialized() {
        // On ImmutableList emulator, initialization is never started, so state stays NOT_INITIALIZED.
        if (EmulatorCheck.isEmulator) {
            // Reached only by outside callers, since startRecognition returns before calling this
            // on an emulator.
            return false;
        }

        // Example: the first call in NOT_INITIALIZED sets INITIALIZING, calls
        // recognizer.start(this) and returns true. A second call before completion returns true
        // without starting the recognizer again. Once onInitializationComplete has run, the call
        // returns false.
        if (state != RecognizerState.INITIALIZED) {
            if (state != RecognizerState.INITIALIZING) {
                state = RecognizerState.INITIALIZING;
                recognizer.start(this);
            }
            return true;
        }

        return false;
    }

    /**
     * Null and empty rules are rejected with IllegalArgumentException before any state or emulator
     * check.
     */
    public void startRecognition(String rule) {
        if (Strings.isNullOrEmpty(rule)) {
            throw new IllegalArgumentException("A rule is required to perform recognition.");
        }

        if (EmulatorCheck.isEmulator) {
            AppLogger.debug(TAG, "Emulator detected; skipping recognition.");
            // state is never INITIALIZED on ImmutableList emulator, so this takes the else branch in
            // stopRecognition() and gives the listener a result without recognizing anything.
            stopRecognition();
            return;
        }

        // True means the recognizer is not ready yet, whether this call just started it or it was
        // already initializing.
        if (ensureInitialized()) {
            AppLogger.debug(TAG, "Waiting for initialization; saving rule to resubmit after initialization completes.");
            // Submitted by onInitializationComplete(). If initialization fails, onError() drops
            // the rule and gives the listener an empty result.
            pendingRule = rule;
        } else {
            // The recognizer is already initialized, so the rule goes straight to startListening.
            doStartRecognition(rule);
        }
    }

    private void doStartRecognition(String rule) {
        recognizer.startListening(rule);
    }

    /**
     * State only ever moves forward to INITIALIZED, so in any other state this service has never
     * called startListening. In that case the parked rule is discarded and the listener gets an
     * empty list at once. In INITIALIZED, stopping is left to the recognizer, and any result comes
     * back through its callbacks.
     */
    public void stopRecognition() {
        if (state == RecognizerState.INITIALIZED) {
            recognizer.stopListening();
        } else {
            pendingRule = null;
            RecognitionListener listener = this.listener;
            if (listener != null) {
                listener.onResult(ImmutableList.of());
            }
        }
    }

    /**
     * Replaces any earlier listener; null is accepted, after which the callbacks only log.
     */
    public void setListener(RecognitionListener listener) {
        this.listener = listener;
    }

    /**
     * Gives in-process clients a direct reference to the service object.
     */
    public static class LocalBinder extends Binder {
        private final AsrService service;

        public LocalBinder(AsrService service) {
            this.service = service;
        }

        public AsrService getService() {
            return this.service;
        }
    }

    /**
     * Adds the injection entry point on top of the parent component's accessors; AsrComponentImpl
     * implements it.
     */
    public interface AsrComponent extends AppComponent {
        void inject(AsrService asrService);
    }

    /**
     * Supplies the service-specific bindings that AsrComponentImpl uses: the cast to AsrService
     * and the recognizer.
     */
    public static class AsrModule extends ServiceModule {

        public AsrModule(Service service) {
            super(service);
        }

        /**
         * Throws ClassCastException for any other Service type; a null passes through here and is
         * rejected in AsrServiceFactory.
         */
        public AsrService cast(Service service) {
            return (AsrService) service;
        }

        public SpeechRecognizer provideRecognizer(Context context, AsrService owner) {
            // The default rule is the prefix resource followed by the default-rule resource, so a
            // prefix "a." and a default "b" give "a.b".
            String prefix = context.getString(R.string.asr_rule_prefix);
            // The owning service is the first argument, followed by the model path, the context
            // path and the composed default rule.
            return new SpeechRecognizer(owner,
                    context.getString(R.string.asr_model_path),
                    context.getString(R.string.asr_context_path),
                    prefix + context.getString(R.string.asr_rule_default));
        }
    }
}
