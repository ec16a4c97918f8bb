/*
 * Supplies the three tutorial pages to the resize ViewPager from fragments built once in the
 * constructor. Positions 0 to 2 hold the video page, page two and page three, which matches
 * ResizeViewModel's page indices and prompt keys.
 */
package com.torlelia.android.vi.hrwizard.tutorial;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);

        addFragments();
    }

    private void addFragments() {
        fragments.add(0, TutorialVideoFragment.newInstance());
        fragments.add(1, TutorialTwoFragment.newInstance());
        fragments.add(2, TutorialThreeFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        // The same prebuilt instance is returned for a position on every call.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page fragment state is saved with the pager's instance state.
        return null;
    }
}
