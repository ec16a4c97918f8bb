/*
 * Hosts the page that shows a detected heart rate. On view creation it builds a component once,
 * from the wizard activity's host component plus a module that holds the container. It injects the
 * success binding and view model, starts the heart-rate frame animation, and hands the view model
 * to the binding. Resume and pause are forwarded to the view model, which listens for heart-rate
 * events only while resumed.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.vi.binding.HrSuccessFragmentBinding;
import com.torlelia.android.vi.common.component.ComponentUtils;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;
import com.torlelia.android.vi.widget.old.ViAnimatedView;

public class HrProfileFragment extends Fragment {
    HrSuccessViewModel viewModel;
    HrSuccessFragmentBinding binding;

    private HrProfileFragmentComponent component;

    public static HrProfileFragment newInstance() {
        return new HrProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Injection must come first: binding and viewModel stay null until inject fills them, and
        // the lines below use both. The inflater argument is not used.
        createComponent(container).inject(this);
        // Runs on every view creation, so a recreated view gets its animation set up and started
        // again.
        setupAnimation(binding.heartRateAnimation);
        binding.setSuccessPresenter(viewModel);
        return binding.getRoot();
    }

    private void setupAnimation(ViAnimatedView imageView) {
        imageView.setAssetsFrameFolder("animations/hr_profile");
        imageView.start(getActivity(), true);
    }

    private HrProfileFragmentComponent createComponent(ViewGroup container) {
        // The component is built once per fragment instance, so the module keeps the container
        // from the first onCreateView and later calls reuse it.
        if (component == null) {
            component = HrWizardFragmentComponentImpl.builder()
                    .activityComponent(
                            ComponentUtils.getComponent(getActivity(),
                                    HrWizardActivity.HrWizardActivityHost.class))
                    .fragmentModule(new HrProfileFragmentModule(container))
                    .build();
        }

        return component;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming registers the view model on the event bus, so heart-rate updates start reaching
        // the page.
        viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing unregisters the view model from the event bus, so heart-rate updates stop while
        // the page is not in front.
        viewModel.onPause();
    }

    public interface HrProfileFragmentComponent extends HrWizardActivity.HrWizardActivityHost {
        void inject(HrProfileFragment fragment);
    }

    public static class HrProfileFragmentModule {
        private final ViewGroup container;

        HrProfileFragmentModule(ViewGroup container) {
            this.container = container;
        }

        public HrSuccessFragmentBinding inflateBinding(LayoutInflater inflater) {
            // Inflates without attaching to the container. The container only supplies layout
            // parameters, and the fragment manager adds the returned root itself.
            return HrSuccessFragmentBinding.inflate(inflater, container, false);
        }
    }
}
