/*
 * Hosts the wizard page built on the resize layout and ResizeViewModel. On view creation it builds
 * a component once, from the wizard activity's host component plus a module that holds the
 * container. It injects the binding and view model and sets the view model as the binding's resize
 * presenter. Resume and pause are forwarded to the view model.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.vi.binding.HrResizeFragmentBinding;
import com.torlelia.android.vi.common.component.ComponentUtils;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;

public class HrWizardPageFragment extends Fragment {
    ResizeViewModel viewModel;
    HrResizeFragmentBinding binding;

    private HrWizardPageFragmentComponent component;

    public static HrWizardPageFragment newInstance() {
        return new HrWizardPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Injection must come first: binding and viewModel stay null until inject fills them, and
        // the next two lines use both. The inflater argument is not used.
        createComponent(container).inject(this);
        binding.setResizePresenter(viewModel);
        return binding.getRoot();
    }

    private HrWizardPageFragmentComponent createComponent(ViewGroup container) {
        // The component is built once per fragment instance, so the module keeps the container
        // from the first onCreateView and later calls reuse it.
        if (component == null) {
            component = HrWizardFragmentComponent
                    .newBuilder()
                    .activityComponent(
                            ComponentUtils.getComponent(
                                    getActivity(),
                                    HrWizardActivity.HrWizardActivityHost.class))
                    .fragmentModule(new HrWizardPageFragmentModule(container))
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

    public interface HrWizardPageFragmentComponent
            extends HrWizardActivity.HrWizardActivityHost {
        void inject(HrWizardPageFragment fragment);
    }

    public static class HrWizardPageFragmentModule {
        private final ViewGroup container;

        HrWizardPageFragmentModule(ViewGroup container) {
            this.container = container;
        }

        public HrResizeFragmentBinding inflateBinding(LayoutInflater inflater) {
            // Inflates without attaching to the container. The container only supplies layout
            // parameters, and the fragment manager adds the returned root itself.
            return HrResizeFragmentBinding.inflate(inflater, container, false);
        }
    }
}
