package com.torlelia.android.vi.prompts;

/**
 * Simple bean class representing a span.
 */
public class Span {

    /**
     * Both ends are stored as given; no ordering between start and end is enforced.
     */
    public final long start;
    public final long end;

    public Span(final long start, final long end) {
        this.start = start;
        this.end = end;
    }

}
