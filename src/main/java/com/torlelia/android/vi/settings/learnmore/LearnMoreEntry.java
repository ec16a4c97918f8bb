/*
 * One learn more row, held as a pair of string resource ids for a title and a description.
 */
package com.torlelia.android.vi.settings.learnmore;

public class LearnMoreEntry {
    public final int titleRes;
    public final int descriptionRes;

    public LearnMoreEntry(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
