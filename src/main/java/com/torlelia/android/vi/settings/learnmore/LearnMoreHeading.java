/*
 * A section heading in a learn more list, given as one string resource id.
 */
package com.torlelia.android.vi.settings.learnmore;

public class LearnMoreHeading {
    public final int titleRes;

    public LearnMoreHeading(int titleRes) {
        this.titleRes = titleRes;
    }
}
