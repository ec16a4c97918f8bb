/*
 * Ties dependency injection, a presenter and a data-bound layout to the activity lifecycle.
 * Subclasses supply the component, presenter and binding through the three factory methods, and
 * onCreate calls them in a fixed order. Injection comes first, so fields the component fills are
 * ready when createPresenter runs. The component is created lazily, cached, and is also what get()
 * hands out through Supplier. Each later callback checks the presenter for null, because onCreate
 * leaves it unset when the activity is already finishing.
 */
package com.torlelia.android.vi.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.common.Supplier;

public abstract class BaseActivity extends AppCompatActivity implements Supplier {
  protected abstract ActivityComponent createComponent();

  protected abstract BaseViewModel createPresenter();

  protected abstract ViewDataBinding createBinding();

  /**
   * Filled on the first getComponent call and kept, so later calls reuse it instead of calling
   * createComponent again.
   */
  private ActivityComponent component;

  /**
   * Stays null until onCreate gets past the isFinishing check; every lifecycle forwarder below
   * tests for that.
   */
  private BaseViewModel presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An activity that is already finishing skips injection, presenter and layout setup entirely.
    if (isFinishing()) {
      return;
    }
    getComponent().inject( this);
    presenter = createPresenter();
    ViewDataBinding dataBinding = createBinding();
    setContentView(dataBinding.getRoot());
    // Runs after setContentView, so the view hierarchy exists, and before the presenter is bound
    // into the layout.
    presenter.onCreate(savedInstanceState);
    // binds the presenter to the layout variable with id 101
    dataBinding.setVariable(101, presenter);
  }

  public ActivityComponent getComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (presenter != null) {
      presenter.onSaveInstanceState(outState);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.onResume();
    }
  }

  @Override
  protected void onPause() {
    // On the way down the presenter is told before super, mirroring onStart and onResume, where
    // super runs first.
    if (presenter != null) {
      presenter.onPause();
    }
    super.onPause();
  }

  @Override
  protected void onStop() {
    if (presenter != null) {
      presenter.onStop();
    }
    super.onStop();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (presenter != null) {
      presenter.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // The presenter returns true to consume the press; with no presenter, or when it returns
    // false, default back handling runs.
    if (presenter == null || !presenter.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      presenter.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public Object get() {
    return getComponent();
  }
}
