/*
 * Splits a list of grid items into pages of GridFragments shown in a ViewPager with a page
 * indicator. newInstance stores the arguments, onCreateView reads them, and onViewCreated wires
 * the pager and starts LoadPagesTask, which paginates off the main thread and installs the adapter
 * when done. Page selections go to listener when one is set.
 */
package com.torlelia.android.vi.widget.old.grid;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torlelia.android.component.R;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.util.ArrayList;

public class PagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

  private ExtensiblePageIndicator indicator;
  private ViewPager viewPager;
  private ArrayList<GridItem> items;
  private int columns, layout;
  private OnPageSelectedListener listener;

  public interface OnPageSelectedListener {
    void onPageSelected(int position);
  }

  public static PagerFragment newInstance(int column, ArrayList<GridItem> items, int layout) {
    PagerFragment gridPagerFragment = new PagerFragment();
    Bundle b = new Bundle();
    b.putSerializable("data", items);
    b.putInt("columns", column);
    b.putInt("layout", layout);
    gridPagerFragment.setArguments(b);
    return gridPagerFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    items = (ArrayList<GridItem>) getArguments().getSerializable("data");
    columns = getArguments().getInt("columns");
    layout = getArguments().getInt("layout");

    return inflater.inflate(R.layout.generic_pager_with_gridview, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewPager = (ViewPager) view.findViewById(R.id.viewpager);
    viewPager.addOnPageChangeListener(this);

    indicator = (ExtensiblePageIndicator) view.findViewById(R.id.flexibleIndicator);

    // The indicator is hidden only when the item count equals the column count, one full page;
    // other single-page cases, such as 1 item with 2 columns, keep it.
    if (items.size() == columns) {
      indicator.setVisibility(View.GONE);
    }

    new LoadPagesTask().execute();
  }

  public class LoadPagesTask extends AsyncTask<Void, Void, ArrayList<Fragment>> {

    @Override
    protected ArrayList<Fragment> doInBackground(Void... params) {
      // Runs on a background thread and reads the items and columns fields, which onCreateView
      // filled before the task started.
      return buildPages(params);
    }

    protected ArrayList<Fragment> buildPages(Void... params) {
      return paginate(columns, items);
    }

    @Override
    protected void onPostExecute(ArrayList<Fragment> fragments) {
      showPages(fragments);
    }

    protected void showPages(ArrayList<Fragment> fragments) {
      super.onPostExecute(fragments);

      // The fragment may be detached by the time loading finishes; its child fragment manager
      // can't be used then, so the result is dropped.
      if (!PagerFragment.this.isAdded())
        return;

      FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);

      viewPager.setAdapter(fragmentListAdapter);
      indicator.initViewPager(viewPager);
    }
  }

  public ArrayList<Fragment> paginate(int column, ArrayList<GridItem> items) {
    ArrayList<Fragment> fragmentsList = new ArrayList<>();
    ArrayList<GridItem> gridItems = new ArrayList<>();

    // A column count of 0 is treated as 1, which avoids dividing by zero.
    int columnss = column == 0 ? 1 : column;

    // The loop below runs once for each started page. For example, 5 items and 2 columns give
    // 2.5, so 3 pages, while 4 items and 3 columns give 1.33, so the loop runs
    // twice.
    double count = (double) items.size() / columnss;

    int k = 0;
    for (int i = 0; i < count; i++) {
      int j = 0;
      while (j < columnss) {
        try {
          // Each page takes up to columnss consecutive items; on the last page get throws past the
          // end and the break leaves a shorter page, e.g. 5 items with 2 columns give [0,1],
          // [2,3], [4].
          gridItems.add(items.get(k));
          if (items.size() >= k)
            k++;
        } catch (Exception ex) {
          break;
        }
        j++;
      }
      // Pages get the field columns, not the adjusted count, so GridFragment's own rule picks the
      // column layout.
      Fragment fragment = GridFragment.newInstance(columns, gridItems, layout);
      fragmentsList.add(fragment);
      gridItems = new ArrayList<>();
    }

    return fragmentsList;
  }

  @Override
  public void onPageScrolled(int i, float v, int i2) {

  }

  @Override
  public void onPageSelected(int position) {
    if (listener != null) {
      listener.onPageSelected(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }
}
