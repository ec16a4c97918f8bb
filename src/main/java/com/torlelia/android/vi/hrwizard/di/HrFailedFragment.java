/*
 * Hosts the failed heart-rate page. On view creation it builds a component once, from the wizard
 * activity's host component plus a module that holds the container. It then injects the binding
 * and view model fields and hands the view model to the binding. Resume and pause are forwarded to
 * the view model, which starts and pauses its looping video.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.vi.binding.HrFailedFragmentBinding;
import com.torlelia.android.vi.common.component.ComponentUtils;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;

public class HrFailedFragment extends Fragment {
    HrFailedViewModel viewModel;
    HrFailedFragmentBinding binding;

    private HrFailedFragmentComponent component;

    public static HrFailedFragment newInstance() {
        return new HrFailedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Injection must come first: binding and viewModel stay null until inject fills them, and
        // the next two lines use both. The inflater argument is not used, because the binding is
        // inflated through the component.
        createComponent(container).inject(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    private HrFailedFragmentComponent createComponent(ViewGroup container) {
        // The component is built once per fragment instance, so the module keeps the container
        // from the first onCreateView and later calls reuse it.
        if (component == null) {
            component = HrWizardActivityComponentImpl
                    .builder()
                    .activityComponent(ComponentUtils.getComponent(getActivity(), HrWizardActivity.HrWizardActivityHost.class))
                    .fragmentModule(new HrFailedFragmentModule(container))
                    .build();
        }

        return component;
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is only set in onCreateView, which the fragment lifecycle runs before
        // onResume.
        viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    public interface HrFailedFragmentComponent extends HrWizardActivity.HrWizardActivityHost {
        void inject(HrFailedFragment fragment);
    }

    public static class HrFailedFragmentModule {
        private final ViewGroup container;

        HrFailedFragmentModule(ViewGroup container) {
            this.container = container;
        }

        public HrFailedFragmentBinding inflateBinding(LayoutInflater inflater) {
            // Inflates without attaching to the container. The container only supplies layout
            // parameters, and the fragment manager adds the returned root itself.
            return HrFailedFragmentBinding.inflate(inflater, container, false);
        }
    }
}
