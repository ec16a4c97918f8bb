/*
 * Screen whose presenter and binding arrive by injection. createComponent builds a NameComponent
 * from the app-wide AppComponent and a NameModule wrapping this activity, and the component writes
 * presenter and binding into the package-private fields. createPresenter and createBinding hand
 * those fields back to BaseActivity. The activity also acts as the PositionListener the presenter
 * receives.
 */
package com.torlelia.android.vi.profile.account.name;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.NameActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class NameActivity extends BaseActivity implements NameViewModel.PositionListener {

  /**
   * Package-private so NameActivityInjector can assign it; this field and binding stay null until
   * the component's inject runs.
   */
  NameViewModel presenter;
  NameActivityBinding binding;

  @Override
  protected ActivityComponent createComponent() {
    return buildComponent();
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, NameActivity.class));
  }

  /**
   * Builder call order does not matter, but both calls are required, or build() throws.
   */
  protected NameComponent buildComponent() {
    return DaggerNameComponent.builder().appComponent(AppComponentProvider.getInstance(this).getComponent())
        .nameModule(new NameModule(this))
        .build();
  }

  @Override
  protected BaseViewModel createPresenter() {
    // Returns null if called before injection.
    return this.presenter;
  }

  @Override
  protected ViewDataBinding createBinding() {
    return this.binding;
  }

  @Override
  public void onPositionSelected(int position) {
    // The cast needs a LinearLayoutManager on secondaryRecycler; any other manager throws
    // ClassCastException, and none at all gives a NullPointerException.
    LinearLayoutManager layoutManager =
        (LinearLayoutManager) binding.secondaryRecycler.getLayoutManager();
    // The offset is in pixels from the start edge: position 3 places item 3 twenty pixels from the
    // top of a vertical list.
    layoutManager.scrollToPositionWithOffset(position, 20);
  }

  public static class NameModule extends ActivityModule {

    public NameModule(NameActivity activity) {
      super(activity);
    }

    NameActivityBinding provideBinding(LayoutInflater inflater) {
      return NameActivityBinding.inflate(inflater);
    }

    /**
     * Works only when the Activity passed is a NameActivity; in this graph it comes from the
     * component's activityProvider.
     */
    NameViewModel.PositionListener providePositionListener(Activity activity) {
      return (NameActivity) activity;
    }
  }

  public interface NameComponent extends ActivityComponent<NameActivity> {

    void inject(NameActivity activity);
  }
}
