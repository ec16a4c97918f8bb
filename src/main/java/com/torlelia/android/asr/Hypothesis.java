package com.torlelia.android.asr;

/**
 * Wrapper for an ASR hypothesis.
 * <p/>
 * This object gets populated by the native code and passed back into
 * Java for consumption in {@link NativeInterface#recognitionFinished(com.torlelia.android.asr.Hypothesis[])}.
 */
public class Hypothesis {

    public final long userId;
    public final String text;
    public final long confidenceLevel;

    /**
     * Holds no text, and its confidence is Long.MAX_VALUE.
     */
    public Hypothesis(long userId) {
        this(userId, null, Long.MAX_VALUE);
    }

    /**
     * The native code builds these and hands them to recognitionFinished.
     */
    public Hypothesis(long userId, String text, long confidenceLevel) {
        this.userId = userId;
        this.text = text;
        this.confidenceLevel = confidenceLevel;
    }
}
