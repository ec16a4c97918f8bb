/*
 * Copies ForgotPasswordViewModel state into the forgot-password views and pushes typed email text
 * back into the view model. Setters and property-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots those bits, reads only the view-model values
 * whose bits are set and updates the matching views. The included header is invalidated together
 * with this binding and rebound at the end of every pass.
 */
package com.torlelia.android.vi.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.login.ForgotPasswordViewModel;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The header layout is included into the root (slot 0) and its binding lands at index 7 of the
    // eight-entry bindings array. With no id map, the other views are located by their binding
    // tags.
    sIncludes.setIncludes(0, new String[] {"onboarding_header"}, new int[] {7}, new int[] {R.layout.onboarding_header});
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout mContainer;

  private final ProgressBar mProgress;

  private ForgotPasswordClickListener mClickHandler;

  /**
   * Reads the current text from emailInput and writes it to the view model's user name. When no
   * view model is set, the typed text is dropped.
   */
  private final InverseBindingListener mEmailTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.userName
      String viewModelUserNameGet = ViEditTextWithLabelBindingAdapter.getTextValue(emailInput);
      ForgotPasswordViewModel viewModel = mViewModel;

      boolean viewModelNotNull = false;
      viewModelNotNull = (viewModel != null);
      if (viewModelNotNull) {
        viewModel.setUserName(viewModelUserNameGet);
      }
    }
  };

  /**
   * Bit meanings, traced from the code: 0x2 view model replaced, 0x4 sent state, 0x8 user name,
   * 0x10 error, 0x20 sent message, 0x40 button enabled, 0x80 loading, 0x100 one-time bindings.
   * Starting at -1 marks everything dirty.
   */
  private long mDirtyFlags = -1L;

  public ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root container, 1 to 6 are the tagged views and 7 is the header. The
    // count 2 gives listener slot 0 to the header and slot 1 to the view model.
    super(bindingComponent, root, 2, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (Button) bindings[5], (SetupItemBinding) bindings[7], (ViEditTextWithLabel) bindings[2]);
    this.labelText.setTag(null);
    this.descriptionText.setTag(null);
    this.signInText.setTag(null);
    this.mContainer = (ConstraintLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mProgress = (ProgressBar) bindings[6];
    this.mProgress.setTag(null);
    this.sendButton.setTag(null);
    this.emailInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x100 is part of every mask in executeBindings, so setting it alone reruns all bindings,
      // including the one-time title and text-watcher setup.
      mDirtyFlags = 256L;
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
    // Only variable id 101 is accepted. Any other id returns false, so the caller knows the value
    // was not applied here.
    if (101 == variableId) {
      setViewModel((ForgotPasswordViewModel) variable);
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
        return onChangeViewModel((ForgotPasswordViewModel) object, fieldId);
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
  private boolean onChangeViewModel(ForgotPasswordViewModel ViewModel, int fieldId) {
    // Each property id maps to its own dirty bit, so only the views that depend on it are
    // refreshed. For example, id 114 sets 0x10, which among the view-binding masks matches only
    // the 0x112 error block.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 52) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 135) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 114) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 70) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 30) {
      synchronized (this) {
        // 0xc0 sets both 0x80 and 0x40, so property 30 refreshes the progress bar and re-reads
        // canSubmit(). Property 57 touches only the button-enabled bit.
        mDirtyFlags |= 0xc0L;
      }
      return true;
    }
    else if (fieldId == 57) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  // ViewModel setter
  public void setViewModel(ForgotPasswordViewModel viewModel) {
    // Moves the property-change registration to the new view model, so its later notifications
    // arrive through onFieldChange case 1.
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x2 belongs to every view-model mask, so a new view model refreshes every dependent view.
      // A null view model makes each read fall back to false or null.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshots and clears the bits under the lock, so bits set by notifications during this
      // pass stay in mDirtyFlags for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    boolean viewModelLoading = false;
    ForgotPasswordViewModel viewModel = this.mViewModel ;

    String viewModelSubmit = null;
    boolean viewModelButtonEnabled = false;
    Spanned viewModelEmailSentMessage = null;
    boolean viewModelError = false;
    boolean viewModelEmailSent = false;
    int viewModelEmailSentViewINVISIBLEViewVISIBLE = 0;
    boolean viewModelEmailSentDrawableReset = false;
    String viewModelEmail = null;

    ForgotPasswordClickListener viewModelSubmitAndroidViewViewOnClickListener = null;

    // 0x1fe covers bits 0x2 to 0x100. A change to the header bit alone skips all of these reads.
    if ((dirtyFlags & 0x1feL) != 0) {

      if ((dirtyFlags & 0x182L) != 0) {
        // read viewModel.loading
        viewModelLoading = viewModel != null ? viewModel.getLoading() : false;
      }

      if ((dirtyFlags & 0x142L) != 0) {
        // read viewModel.buttonEnabled
        viewModelButtonEnabled  = viewModel != null ? viewModel.canSubmit() : false;
      }

      if ((dirtyFlags & 0x122L) != 0) {
        // read viewModel.emailSentMessage
        viewModelEmailSentMessage = viewModel != null ? viewModel.getSentMessage() : null;
      }

      if ((dirtyFlags & 0x102L) != 0) {
        if (viewModel != null) {
          // read viewModel::onSubmitClicked
          viewModelSubmitAndroidViewViewOnClickListener = mClickHandler;
          if (mClickHandler == null) {
            viewModelSubmitAndroidViewViewOnClickListener = new ForgotPasswordClickListener();
            mClickHandler = viewModelSubmitAndroidViewViewOnClickListener;
          }
          viewModelSubmitAndroidViewViewOnClickListener = viewModelSubmitAndroidViewViewOnClickListener.bind(viewModel);
        }
      }

      if ((dirtyFlags & 0x10aL) != 0) {
        // read viewModel.userName
        viewModelEmail = viewModel != null ? viewModel.getUserName() : null;
      }

      if ((dirtyFlags & 0x112L) != 0) {
        // read viewModel.error
        viewModelError = viewModel != null ? viewModel.getError() : false;
      }

      // With getSent() true, the button shows the sent string, the description appears, the
      // sign-in text becomes INVISIBLE (still taking its space) and the email field is hidden.
      // With false, each of these flips.
      if ((dirtyFlags & 0x106L) != 0) {

        // read viewModel.emailSent
        viewModelEmailSent = viewModel != null ? viewModel.getSent() : false;
        if((dirtyFlags & 0x106L) != 0) {
          if(viewModelEmailSent) {
            dirtyFlags |= 0x400L | 0x1000L;
          } else {
            dirtyFlags |= 0x200L | 0x800L;
          }
        }

        // read viewModel.emailSent ? R.string.forgot_password_button_sent : R.string.forgot_password_button
        viewModelSubmit = this.sendButton.getResources().getString(viewModelEmailSent ? R.string.forgot_password_button_sent : R.string.forgot_password_button);
        // read !viewModel.emailSent
        viewModelEmailSentDrawableReset = !viewModelEmailSent;
        // read viewModel.emailSent ? View.INVISIBLE : View.VISIBLE
        viewModelEmailSentViewINVISIBLEViewVISIBLE = viewModelEmailSent ? View.INVISIBLE : View.VISIBLE;
      }
    }
    if ((dirtyFlags & 0x112L) != 0) {
      CommonViewBindingAdapter.setVisible(this.labelText, viewModelError);
      ViEditTextWithLabelBindingAdapter.setLabelState(this.emailInput, viewModelError);
    }
    if ((dirtyFlags & 0x122L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, viewModelEmailSentMessage);
    }
    if ((dirtyFlags & 0x106L) != 0) {
      CommonViewBindingAdapter.setVisible(this.descriptionText, viewModelEmailSent);
      this.signInText.setVisibility(viewModelEmailSentViewINVISIBLEViewVISIBLE);
      TextViewBindingAdapter.setText(this.sendButton, viewModelSubmit);
      CommonViewBindingAdapter.setVisible(this.emailInput, viewModelEmailSentDrawableReset);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      CommonViewBindingAdapter.setVisible(this.mProgress, viewModelLoading);
    }
    if ((dirtyFlags & 0x142L) != 0) {
      this.sendButton.setEnabled(viewModelButtonEnabled);
    }
    if ((dirtyFlags & 0x102L) != 0) {
      CommonViewBindingAdapter.setDebouncedClickListener(this.sendButton, viewModelSubmitAndroidViewViewOnClickListener, (Long) null);

      // The header receives the whole view model as its state, so it gets null when no view model
      // is set.
      this.onboardingHeader.setState(viewModel);
    }
    if ((dirtyFlags & 0x100L) != 0) {
      this.onboardingHeader.setTitle(getRoot().getResources().getString(R.string.forgot_password_title));

      // The text watcher is attached only on the 0x100 pass, that is after invalidateAll, not each
      // time the user name changes.
      ViEditTextWithLabelBindingAdapter.setTextWithListeners(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mEmailTextWatcher);
    }
    if ((dirtyFlags & 0x10aL) != 0) {
      // Writes the view model's user name into the field when the user-name bit 0x8 is set or the
      // view model changes.
      ViEditTextWithLabelBindingAdapter.setTextIfChanged(this.emailInput, viewModelEmail);
    }

    executeBindingsOn(onboardingHeader);
  }

  public static class ForgotPasswordClickListener implements View.OnClickListener{
    private ForgotPasswordViewModel viewModel;
    public ForgotPasswordClickListener bind(ForgotPasswordViewModel viewModel) {
      this.viewModel = viewModel;
      // Returns null for a null view model, so no listener is attached. onClick relies on bind
      // having last received a non-null view model.
      return (viewModel == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.viewModel.onSubmitClicked(arg0);
    }
  }
}
