/*
 * Holds the views of the pitch_activity layout as public final fields: a bottom sheet, a label,
 * primary and secondary buttons and a video view, plus a protected slot for the PitchViewModel.
 * The constructor only stores the views a subclass passes in. inflate(inflater) uses the default
 * binding component, and the deprecated overload inflates the layout detached from any parent.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.pitch.PitchViewModel;

public abstract class PitchActivityBinding extends ViewDataBinding {
  public final BottomSheetLayout bottomsheet;
  public final TextView mLabel;
  public final Button mPrimaryButton;
  public final Button mSecondaryButton;
  public final VideoView mVideoView;
  /**
   * Left for subclasses to fill; nothing here assigns it.
   */
  protected PitchViewModel mViewModel;
  protected PitchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetLayout bottomsheet, TextView mLabel,
      Button mPrimaryButton, Button mSecondaryButton,
      VideoView mVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomsheet = bottomsheet;
    this.mLabel = mLabel;
    this.mPrimaryButton = mPrimaryButton;
    this.mSecondaryButton = mSecondaryButton;
    this.mVideoView = mVideoView;
  }
  public static PitchActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PitchActivityBinding inflate(LayoutInflater inflater, Object component) {
    // The null parent and attachToParent false return a detached root, which the caller must
    // attach; the cast requires the layout's binding to be a PitchActivityBinding.
    return (PitchActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pitch_activity, null, false, component);
  }
}
