/*
 * Base for settings screens: the view comes from a binding the subclass supplies, and the
 * navigator calls onReady and isBackHandled on whichever one sits in its container.
 */
package com.torlelia.android.vi.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseSettingsFragment extends Fragment {

    protected abstract ViewDataBinding getBinding();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().getRoot();
    }

    protected SettingsActivity.SettingsScreenComponent getSettingsComponent() {
        // Requires attachment to a SettingsActivity; any other host fails the cast.
        return (SettingsActivity.SettingsScreenComponent) ((SettingsActivity) getActivity()).getComponent();
    }

    protected void onReady() {
    }

    public boolean isBackHandled() {
        return false;
    }
}
