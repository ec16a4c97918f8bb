/*
 * Builds the SpeechRecognizer for the ASR component by calling AsrModule.provideRecognizer with a
 * context and the owning AsrService, both taken from providers. Each get constructs a new
 * recognizer, but AsrComponentImpl wraps this factory in DoubleCheck, so the service gets one
 * recognizer per component.
 */
package com.torlelia.android.vi.asr;

import android.content.Context;

import com.torlelia.android.asr.SpeechRecognizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * @see AsrService.AsrModule#provideRecognizer(Context, AsrService)
 */
public final class RecognizerFactory implements Factory<SpeechRecognizer> {
    private final AsrService.AsrModule module;
    private final Provider<Context> contextProvider;
    /**
     * Resolving this provider also runs the cast in AsrServiceFactory if that has not happened
     * yet.
     */
    private final Provider<AsrService> ownerProvider;

    public RecognizerFactory(AsrService.AsrModule module, Provider<Context> contextProvider, Provider<AsrService> ownerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.ownerProvider = ownerProvider;
    }

    @Override
    public SpeechRecognizer get() {
        return newRecognizer();
    }

    public SpeechRecognizer newRecognizer() {
        return provideRecognizer(module, contextProvider.get(), ownerProvider.get());
    }

    public static RecognizerFactory create(AsrService.AsrModule module, Provider<Context> contextProvider, Provider<AsrService> ownerProvider) {
        return new RecognizerFactory(module, contextProvider, ownerProvider);
    }

    /**
     * Throws NullPointerException with this message if the module returns null.
     */
    public static SpeechRecognizer provideRecognizer(AsrService.AsrModule instance, Context context, AsrService owner) {
        return Preconditions.checkNotNull(instance.provideRecognizer(context, owner), "Cannot return null from a non-@Nullable @Provides method");
    }
}
