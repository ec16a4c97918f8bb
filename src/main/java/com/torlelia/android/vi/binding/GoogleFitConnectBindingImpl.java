/*
 * Shows a frame while the view model reports loading, wires both buttons to view-model click
 * handlers and fills the header's fixed title and subtitle. Setters and property callbacks set
 * bits in mDirtyFlags. executeBindings snapshots those bits, updates only the views whose mask
 * matches, and then runs the header's bindings.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.googlefit.GoogleFitConnectViewModel;

public class GoogleFitConnectBindingImpl extends GoogleFitConnectBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"onboarding_header"}, new int[] {4}, new int[] {R.layout.onboarding_header});
    // Untagged views are found by id: image, title and description go to slots 5, 6 and 7, after
    // the header at slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.description, 7);
  }

  // views
  private final ConstraintLayout mContainer;

  private final FrameLayout mFrame;

  private ConnectClickListener mConnectHandler;

  private SkipClickListener mSkipHandler;

  /**
   * Bits: 0x1 header, 0x2 view model replaced, 0x4 loading property, 0x8 one-time bindings.
   * Starting at -1 makes the first pass do everything.
   */
  private long mDirtyFlags = -1L;

  public GoogleFitConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private GoogleFitConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] and [2] are the connect and skip buttons, [3] is the loading frame and [4] is
    // the header. The two listener slots serve the header (0) and the view model (1).
    super(bindingComponent, root, 2, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[6], (ImageView) bindings[5], (SetupItemBinding) bindings[4], (TextView) bindings[7]);
    this.connectButton.setTag(null);
    this.skipButton.setTag(null);
    this.mContainer = (ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mFrame = (FrameLayout) bindings[3];
    this.mFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 8 sets only the one-time bit, but 0x8 is inside both 0xe and 0xa, so the listeners, the
      // frame visibility and the header text all rebind.
      mDirtyFlags = 8L;
    }
    onboardingHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (onboardingHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 101 is handled; any other id returns false.
    if (101 == variableId) {
      setViewModel((GoogleFitConnectViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeHeader((SetupItemBinding) object, fieldId);
      case 1:
        return onChangeViewModel((GoogleFitConnectViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(SetupItemBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(GoogleFitConnectViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 30) {
      // Property 30 sets 0x4, which matches 0xe (frame visibility) but not 0xa, so the click
      // listeners are left alone.
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  // ViewModel setter
  public void setViewModel(GoogleFitConnectViewModel viewModel) {
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshots and clears the bits under the lock, so bits set during this pass survive for the
      // next one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    boolean textVisible = false;
    GoogleFitConnectViewModel viewModel = this.mViewModel ;

    SkipClickListener viewModelSkipAndroidViewViewOnClickListener = null;
    ConnectClickListener viewModelConnectAndroidViewViewOnClickListener = null;

    // textVisible holds getLoading(), or false when there is no view model, and later shows or
    // hides mFrame.
    if ((dirtyFlags & 0xeL) != 0) {
      // read viewModel.loading
      textVisible = viewModel != null ? viewModel.getLoading() : false;

      if ((dirtyFlags & 0xaL) != 0) {
        if (viewModel != null) {
          // read viewModel::onSkipClicked
          viewModelConnectAndroidViewViewOnClickListener = mConnectHandler;
          if (mConnectHandler == null) {
            viewModelConnectAndroidViewViewOnClickListener = new ConnectClickListener();
            mConnectHandler = viewModelConnectAndroidViewViewOnClickListener;
          }
          viewModelConnectAndroidViewViewOnClickListener = viewModelConnectAndroidViewViewOnClickListener.bind(viewModel);
          // read viewModel::onEnableClicked
          viewModelSkipAndroidViewViewOnClickListener = mSkipHandler;
          if (mSkipHandler == null) {
            viewModelSkipAndroidViewViewOnClickListener = new SkipClickListener();
            mSkipHandler = viewModelSkipAndroidViewViewOnClickListener;
          }
          viewModelSkipAndroidViewViewOnClickListener = viewModelSkipAndroidViewViewOnClickListener.bind(viewModel);
        }
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // Clicking connectButton therefore calls the view model's onEnableClicked, and clicking
      // skipButton calls onSkipClicked.
      CommonViewBindingAdapter.setDebouncedClickListener(this.connectButton, viewModelSkipAndroidViewViewOnClickListener, (Long) null);
      CommonViewBindingAdapter.setDebouncedClickListener(this.skipButton, viewModelConnectAndroidViewViewOnClickListener, (Long) null);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      CommonViewBindingAdapter.setVisible(this.mFrame, textVisible);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // step_x_of_y is formatted with the fixed arguments 2 and 5.
      this.onboardingHeader.setSubtitle(getRoot().getResources().getString(R.string.step_x_of_y, 2 , 5));
      this.onboardingHeader.setTitle(getRoot().getResources().getString(R.string.google_fit_connect_header));
    }

    // The header's own bindings run after its title and subtitle have been set in this pass.
    executeBindingsOn(onboardingHeader);
  }

  public static class SkipClickListener implements View.OnClickListener{
    private GoogleFitConnectViewModel viewModel;
    public SkipClickListener bind(GoogleFitConnectViewModel viewModel) {
      this.viewModel = viewModel;
      // A null view model yields null, which leaves the button without a listener.
      return (viewModel == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.viewModel.onEnableClicked(arg0);
    }
  }

  public static class ConnectClickListener implements View.OnClickListener{
    private GoogleFitConnectViewModel viewModel;
    public ConnectClickListener bind(GoogleFitConnectViewModel viewModel) {
      this.viewModel = viewModel;
      return (viewModel == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.viewModel.onSkipClicked(arg0);
    }
  }
}
