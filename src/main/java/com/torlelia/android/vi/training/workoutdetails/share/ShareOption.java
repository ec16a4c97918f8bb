/*
 * Immutable pair of a share option's display label and its integer position.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

public class ShareOption {
    public final String label;
    public final int position;

    public ShareOption(String label, int position) {
        this.label = label;
        this.position = position;
    }
}
