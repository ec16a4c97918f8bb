/*
 * Declares the views of the resize step that callers may reach directly: the preview and decrease
 * images, the page indicator, the confirm button, the size label and the view pager. It also
 * declares the ResizeViewModel slot that a subclass fills. inflate() builds hr_resize_fragment
 * under the caller's parent. The presenter then goes in through setResizePresenter(), which leads
 * to the subclass updating these views on its binding pass.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;
import com.torlelia.android.vi.hrwizard.di.ResizeViewModel;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public abstract class HrResizeFragmentBinding extends ViewDataBinding {
  public final ImageView previewImage;

  public final ExtensiblePageIndicator pageIndicator;

  public final ImageView decreaseButton;

  public final ViButton confirmButton;

  public final ViTextView sizeLabel;

  public final ViewPager viewPager;

  /**
   * Stays null until setResizePresenter() runs; until then the subclass binds its default values,
   * such as hidden buttons and null listeners.
   */
  protected ResizeViewModel resizePresenter;

  protected HrResizeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewImage, ExtensiblePageIndicator pageIndicator, ImageView decreaseButton,
      ViButton confirmButton, ViTextView sizeLabel, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.pageIndicator = pageIndicator;
    this.decreaseButton = decreaseButton;
    this.confirmButton = confirmButton;
    this.sizeLabel = sizeLabel;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the presenter, registers for its change callbacks and schedules a
   * rebind rather than updating views inline.
   */
  public abstract void setResizePresenter(ResizeViewModel resizePresenter);

  /**
   * Calls the overload below, passing androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  public static HrResizeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrResizeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The caller's parent and attach flag are passed through, so a fragment can inflate against
    // its container without attaching it.
    return (HrResizeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hr_resize_fragment, root, attachToRoot, component);
  }
}
