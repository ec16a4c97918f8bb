package com.torlelia.android.asr;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the native speech recognizer libraries (vocon3200_*, genericdca, pal_*,
 * vocon_ext_*, singlethreadrec_vi) behind NativeInterface. It hears no microphone: it recognises
 * only what it is given through hear(), one given result per listening session, and reports the
 * given hypotheses as they are. A session that is stopped without anything given ends with no
 * hypotheses. run() needs the model and grammar files that AsrInitializer copied from the assets.
 */
public class NativeRecognizer {
    private static final Set<String> LIBRARIES = new HashSet<>(Arrays.asList(
            "vocon3200_platform", "vocon3200_base", "genericdca", "vocon3200_asr", "vocon3200_pron",
            "vocon3200_sem", "vocon3200_sem3", "vocon3200_gram2", "pal_core", "pal_audio",
            "vocon_ext_stream", "vocon_ext_heap", "singlethreadrec_vi"));
    private static final Queue<Hypothesis[]> HEARD = new ConcurrentLinkedQueue<>();

    private final NativeInterface callbacks;
    private boolean initialized;
    private boolean listening;

    NativeRecognizer(NativeInterface callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Takes the place of System.loadLibrary for the recognizer's own libraries.
     */
    static void loadLibrary(String name) {
        if (!LIBRARIES.contains(name)) {
            throw new UnsatisfiedLinkError("no " + name + " in the recognizer stand-in");
        }
    }

    /**
     * What the next listening session recognises.
     */
    public static void hear(Hypothesis... hypotheses) {
        HEARD.add(hypotheses);
    }

    int run(String modelFilePath, String grammarFilePath, String logFilePath, String language) {
        if (!new File(modelFilePath).isFile() || !new File(grammarFilePath).isFile()) {
            callbacks.print(("Missing model or grammar: " + modelFilePath + ", " + grammarFilePath).getBytes());
            return -1;
        }
        try (FileWriter log = new FileWriter(logFilePath, true)) {
            log.write("model=" + modelFilePath + " grammar=" + grammarFilePath + " language=" + language + "\n");
        } catch (IOException e) {
            callbacks.print(("Cannot write log " + logFilePath).getBytes());
            return -1;
        }
        initialized = true;
        callbacks.initializationComplete();
        return 0;
    }

    void beginListening(String rule) {
        if (!initialized) {
            callbacks.print(("Not initialized; ignoring rule " + rule).getBytes());
            return;
        }
        listening = true;
        callbacks.recognitionStarted();
        Hypothesis[] heard = HEARD.poll();
        if (heard != null) {
            finish(heard);
        }
    }

    void stopListening() {
        if (listening) {
            finish(new Hypothesis[0]);
        }
    }

    void destroy() {
        listening = false;
        initialized = false;
    }

    private void finish(Hypothesis[] hypotheses) {
        listening = false;
        callbacks.recognitionFinished(hypotheses);
    }
}
