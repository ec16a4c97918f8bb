/*
 * Contract for turning a distance into an ordered list of clip names.
 */
package com.torlelia.android.vi.audio.phrase.distance.unit;

import com.google.common.collect.ImmutableList;

public interface DistanceFormatter {
    ImmutableList<String> format(double meters);
}
