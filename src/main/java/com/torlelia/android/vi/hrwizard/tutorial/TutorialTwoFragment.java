/*
 * Static second tutorial page that inflates tutorial_2_fragment and is shown by the resize pager
 * at position 1.
 */
package com.torlelia.android.vi.hrwizard.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.component.R;

public class TutorialTwoFragment extends Fragment {

    public static Fragment newInstance() {
        return new TutorialTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tutorial_2_fragment, container, false);
       return view;
    }
}
