/*
 * Page fragment for the heart-rate check. On view creation it builds its injection component once
 * and lets it fill the binding and view model fields. It then wires the view model into the
 * binding and returns the inflated root. Resume and pause are forwarded to the view model, which
 * starts and stops the check there.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.vi.binding.HrCheckingFragmentBinding;
import com.torlelia.android.vi.common.component.ComponentUtils;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;

public class CheckingHrFragment extends Fragment {

    HrCheckingFragmentBinding binding;

    CheckingHrViewModel viewModel;

    private CheckingHrComponent component;

    public static CheckingHrFragment newInstance() {
        return new CheckingHrFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must come before setViewModel, because both fields stay null until it runs.
        getComponent(container).inject(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    private CheckingHrFragment.CheckingHrComponent getComponent(ViewGroup container) {
        // Built once and cached, so a later onCreateView reuses the ViewBindingModule holding the
        // first container.
        if (component == null) {
            component = HrWizardComponentImpl.builder()
                    .hrWizardActivityHost(ComponentUtils.getComponent(getActivity(), HrWizardActivity.HrWizardActivityHost.class))
                    .viewBindingModule(new ViewBindingModule(container))
                    .build();
        }
        return component;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    public interface CheckingHrComponent extends HrWizardActivity.HrWizardActivityHost {

        void inject(CheckingHrFragment fragment);
    }

    // Inflates the page binding into the wizard container.
    public static class ViewBindingModule {

        private final ViewGroup container;

        ViewBindingModule(ViewGroup container) {
            this.container = container;
        }

        /**
         * attachToRoot is false because the fragment manager adds the returned root to the
         * container itself.
         */
        public HrCheckingFragmentBinding createBinding(LayoutInflater inflater) {
            return HrCheckingFragmentBinding.inflate(inflater, container, false);
        }

    }
}
