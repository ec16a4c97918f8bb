package com.torlelia.android.vi.widget.old.grid;

import java.io.Serializable;

/**
 * One cell of the grid: an icon resource, a title and a subtitle. Serializable so that lists of
 * items travel in fragment arguments.
 */
public class GridItem implements Serializable {
    private final int icon;
    private final String title;
    private final String subtitle;

    public GridItem(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
