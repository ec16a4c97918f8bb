/*
 * Nickname screen activity whose presenter and view binding come from a per-activity Dagger
 * component. buildComponent pairs the app-wide component with a NicknameModule bound to this
 * activity. The component's inject then writes a NicknameViewModel and a NicknameActivityBinding
 * into the package-private fields, and createPresenter and createBinding hand those fields back to
 * BaseActivity.
 */
package com.torlelia.android.vi.setup.name;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.NicknameActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class NicknameActivity extends BaseActivity {
    public static class NicknameModule extends ActivityModule {
        public NicknameModule(NicknameActivity activity) {
            super(activity);
        }

        /**
         * Package-private so BindingFactory.provideBinding can call it; that caller rejects a null
         * return.
         */
        NicknameActivityBinding inflate(LayoutInflater inflater) {
            return NicknameActivityBinding.inflate(inflater);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, NicknameActivity.class);
    }

    /**
     * Both fields stay null until NicknameActivityInjector sets them during inject, so
     * createPresenter and createBinding return null if they are called earlier.
     */
    NicknameViewModel presenter;
    NicknameActivityBinding binding;

    @Override
    protected BaseViewModel createPresenter() {
        return presenter;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    /**
     * Builds a new component on each call, so each call gets its own cached presenter and binding.
     */
    protected NicknameSubcomponent buildComponent() {
        return NicknameComponent.builder()
                .setAppComponent(AppComponentProvider.getInstance(this).getComponent())
                .setActivityModule(new NicknameModule(this))
                .build();
    }

    public interface NicknameSubcomponent extends ActivityComponent<NicknameActivity> {
        void inject(NicknameActivity activity);
    }
}
