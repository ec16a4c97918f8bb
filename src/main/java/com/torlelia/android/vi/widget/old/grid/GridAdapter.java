/*
 * Binds GridItem values to grid cells, inflating the given layout or a default one when NO_LAYOUT
 * is passed. Each cell fills whichever of the icon, title and subtitle views its layout contains.
 */
package com.torlelia.android.vi.widget.old.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.android.component.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter<T extends GridItem> extends BaseAdapter {
    public static int NO_LAYOUT = -1;
    /**
     * These hold the children of the most recently built cell only; each getView call overwrites
     * them.
     */
    ImageView icon;
    TextView title, subtitle;
    int layout;
    private final List<T> items;

    public GridAdapter(ArrayList<T> items, int layout) {
        this.items = items;
        this.layout = layout;

        if (this.layout == NO_LAYOUT)
            this.layout = R.layout.generic_grid_item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // A new cell is inflated on every call; the view argument is not reused.
        View v = inflater.inflate(layout, parent, false);

        icon = (ImageView) v.findViewById(R.id.icon);
        title = (TextView) v.findViewById(R.id.title);
        subtitle = (TextView) v.findViewById(R.id.subtitle);

        // Views absent from the layout are null and skipped, so a layout may leave out any of the
        // three.
        if(icon != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(items.get(position).getIcon());
        }

        if(title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(items.get(position).getTitle());
        }

        if(subtitle != null) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(items.get(position).getSubtitle());
        }

        return v;
    }
}
