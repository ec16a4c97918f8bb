/*
 * Hosts the insert-earbuds page. On view creation it builds a component once, from the wizard
 * activity's host component plus a module that holds the container. It injects the binding and
 * view model and sets the view model as the binding's presenter. Resume and pause are forwarded to
 * the view model, which re-reads the earbud sensor on resume and runs its tutorial video.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.vi.binding.HrInsertEarbudsFragmentBinding;
import com.torlelia.android.vi.common.component.ComponentUtils;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;

public class InsertEarbudsFragment extends Fragment {
    InsertEarbudsViewModel viewModel;
    HrInsertEarbudsFragmentBinding binding;

    private InsertEarbudsFragmentComponent component;

    public static InsertEarbudsFragment newInstance() {
        return new InsertEarbudsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Injection must come first: binding and viewModel stay null until inject fills them, and
        // the next two lines use both. The inflater argument is not used.
        createComponent(container).inject(this);
        binding.setInsertEarbudsPresenter(viewModel);
        return binding.getRoot();
    }

    private InsertEarbudsFragmentComponent createComponent(ViewGroup container) {
        // The component is built once per fragment instance, so the module keeps the container
        // from the first onCreateView and later calls reuse it.
        if (component == null) {
            component = HrWizardActivityComponent
                    .newBuilder()
                    .activityComponent(
                            ComponentUtils.getComponent(getActivity(),
                                    HrWizardActivity.HrWizardActivityHost.class))
                    .fragmentModule(new InsertEarbudsFragmentModule(container))
                    .build();
        }

        return component;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming makes the view model read the earbud position directly, so the button state is
        // current even if no sensor event arrived while paused.
        viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    public interface InsertEarbudsFragmentComponent
            extends HrWizardActivity.HrWizardActivityHost {
        void inject(InsertEarbudsFragment fragment);
    }

    public static class InsertEarbudsFragmentModule {
        private final ViewGroup container;

        InsertEarbudsFragmentModule(ViewGroup container) {
            this.container = container;
        }

        public HrInsertEarbudsFragmentBinding inflateBinding(LayoutInflater inflater) {
            // Inflates without attaching to the container. The container only supplies layout
            // parameters, and the fragment manager adds the returned root itself.
            return HrInsertEarbudsFragmentBinding.inflate(inflater, container, false);
        }
    }
}
