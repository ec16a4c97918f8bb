/*
 * Declares the views of the earbud insertion step that callers may reach directly: the two
 * buttons, the texts, the text container and the tutorial video. It also declares the
 * InsertEarbudsViewModel slot that a subclass fills. Callers build it through inflate(), which
 * inflates hr_insert_earbuds_fragment under the given parent. After that they hand over the
 * presenter with setInsertEarbudsPresenter(), and the subclass turns that call into view updates.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;
import com.torlelia.android.vi.hrwizard.di.InsertEarbudsViewModel;

public abstract class HrInsertEarbudsFragmentBinding extends ViewDataBinding {
  public final ViButton primaryButton;

  public final ViTextView contentText;

  public final LinearLayout textContainer;

  public final ViTextView titleText;

  public final ViTextView linkText;

  public final ViButton actionButton;

  public final VideoView tutorialVideo;

  /**
   * Read by the subclass on each binding pass; it stays null until setInsertEarbudsPresenter() is
   * called, and the views show their no-presenter state until then.
   */
  protected InsertEarbudsViewModel insertEarbudsPresenter;

  protected HrInsertEarbudsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViButton primaryButton, ViTextView contentText, LinearLayout textContainer,
      ViTextView titleText, ViTextView linkText, ViButton actionButton, VideoView tutorialVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.contentText = contentText;
    this.textContainer = textContainer;
    this.titleText = titleText;
    this.linkText = linkText;
    this.actionButton = actionButton;
    this.tutorialVideo = tutorialVideo;
  }

  /**
   * The implementation stores the presenter, listens to it for changes and schedules a rebind, so
   * the views catch up on a later pass rather than inside this call.
   */
  public abstract void setInsertEarbudsPresenter(InsertEarbudsViewModel insertEarbudsPresenter);

  /**
   * Calls the overload below, passing androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
   */
  public static HrInsertEarbudsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrInsertEarbudsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Unlike the activity bindings, this passes the caller's parent and attach flag, so a fragment
    // can inflate against its container without attaching when attachToRoot is false.
    return (HrInsertEarbudsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hr_insert_earbuds_fragment, root, attachToRoot, component);
  }
}
