/*
 * Shows one page of grid items. newInstance packs items, column count and layout into arguments;
 * onCreateView unpacks them into fields and inflates the page, and onViewCreated, which runs after
 * it, builds the adapter from those fields.
 */
package com.torlelia.android.vi.widget.old.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.ExpandedGridView;

import java.util.ArrayList;

public class GridFragment extends Fragment {

    private GridAdapter adapter;
    private ExpandedGridView gridView;
    private ArrayList<GridItem> items;
    private int columns;
    private int layout;

    public static GridFragment newInstance(int column, ArrayList<GridItem> items, int layout) {
        GridFragment gridFragment = new GridFragment();

        Bundle b = new Bundle();
        // These keys must match the ones read in onCreateView.
        b.putSerializable("data", items);
        b.putInt("column", column);
        b.putInt("layout", layout);

        gridFragment.setArguments(b);

        return gridFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        items = (ArrayList<GridItem>) getArguments().getSerializable("data");
        columns = getArguments().getInt("column");
        layout = getArguments().getInt("layout");

        return inflater.inflate(R.layout.generic_grid_view_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (ExpandedGridView) view.findViewById(R.id.gridView);
        // A column count of 1 gives one column; every other value, including 0 or 3, gives two.
        gridView.setNumColumns(columns != 1 ? 2 : 1);
        adapter = new GridAdapter(items, layout);
        gridView.setAdapter(adapter);
    }
}
