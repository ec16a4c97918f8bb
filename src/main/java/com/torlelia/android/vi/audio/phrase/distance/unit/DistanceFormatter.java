package com.torlelia.android.vi.audio.phrase.distance.unit;

import com.google.common.collect.an;

public interface DistanceFormatter {
    /**
     * Returns the keys that speak the value and its unit.
     */
    an<String> format(double meters);
}
