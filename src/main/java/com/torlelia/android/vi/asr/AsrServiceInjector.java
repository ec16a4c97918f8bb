/*
 * Writes the recognizer and binder into AsrService's package-private fields, so this class must
 * stay in that package to reach them.
 */
package com.torlelia.android.vi.asr;

import com.torlelia.android.asr.SpeechRecognizer;

public final class AsrServiceInjector {
    public static void injectRecognizer(AsrService asrService, SpeechRecognizer recognizer) {
        asrService.recognizer = recognizer;
    }

    public static void injectBinder(AsrService asrService, AsrService.LocalBinder binder) {
        asrService.binder = binder;
    }

}
