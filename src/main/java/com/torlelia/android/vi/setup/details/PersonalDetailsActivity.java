/*
 * Personal details screen. It builds its own Dagger component from the app-wide component and
 * itself, then exposes the injected view model and binding to BaseActivity through createPresenter
 * and createBinding.
 */
package com.torlelia.android.vi.setup.details;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.PersonalDetailsBinding;

public class PersonalDetailsActivity extends BaseActivity {

    /**
     * Returns a new component on each call, each with its own memoized view model and binding.
     */
    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, PersonalDetailsActivity.class);
        return intent;
    }

    /**
     * The module wraps this activity instance, and AppComponentProvider supplies the app-wide
     * component.
     */
    protected PersonalDetailsComponent buildComponent() {
        return DaggerPersonalDetailsComponent.builder()
                .appComponent(AppComponentProvider.getInstance(this).getComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * Returns the field as it stands, which is null until the component's inject has run.
     */
    @Override
    protected BaseViewModel createPresenter() {
        return this.viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return this.binding;
    }

    public interface PersonalDetailsComponent extends ActivityComponent<PersonalDetailsActivity> {
        void inject(PersonalDetailsActivity target);
    }

    /**
     * inflateBinding is package-private; ActivityBindingFactory calls it for each binding it
     * provides.
     */
    public static class ActivityModule extends com.torlelia.android.vi.common.inject.ActivityModule {

        public ActivityModule(PersonalDetailsActivity activity) {
            super(activity);
        }

        PersonalDetailsBinding inflateBinding(LayoutInflater inflater) {
            return PersonalDetailsBinding.inflate(inflater);
        }
    }

    /**
     * Package-private so that PersonalDetailsInjector, in the same package, can assign both
     * fields.
     */
    PersonalDetailsViewModel viewModel;

    PersonalDetailsBinding binding;
}
