/*
 * Binds a WorkoutCardViewData to a summary card: card size, background image, badge text and tint,
 * difficulty icon and label, title and a value that is either duration or distance. setWorkout and
 * setListener store their argument, set a dirty bit and request a rebind; executeBindings()
 * recomputes every view when the workout bit or the initial bit is set. The root layout's click
 * goes through a ClickListener created with this handler, and onItemClick passes the current
 * workout to the current listener.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.OnResultListener;
import com.torlelia.android.vi.home.WorkoutCardViewData;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.y.compat.CompatHelper;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

public class WorkoutSummaryBindingImpl2 extends WorkoutSummaryBinding2 implements ClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts and no id table, mapBindings finds none of the views by id.
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout rootLayout;
  private final CardView cardView;
  private final ImageView imageView;
  private final View.OnClickListener clickCallback;
  private long mDirtyFlags = -1L;

  public WorkoutSummaryBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 slots: 0 is the card, 1 the image, 2 the root layout and 3 to 8 the views passed to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private WorkoutSummaryBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, so onFieldChange never has a registration to report and returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (ImageView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
    );
    this.timeText.setTag(null);
    this.distanceText.setTag(null);
    this.iconView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[2];
    this.rootLayout.setTag(null);
    this.valueText.setTag(null);
    this.unitsText.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll(), so the listener exists by the first executeBindings().
    this.clickCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks the initial full bind. It satisfies every 0x5 test in executeBindings() and is the only bit
        // that installs the click listener.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 20 and 76 are the ids of the workout and listener variables. Any other id returns false, so
    // callers can tell the variable does not belong to this layout.
    if (20 == variableId) {
      setWorkout((WorkoutCardViewData) variable);
    }
    else if (76 == variableId) {
      setListener((OnResultListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWorkout(WorkoutCardViewData workout) {
    this.workout = workout;
    synchronized(this) {
        // 0x1 matches every 0x5 test, so a new workout recomputes all views but leaves the click
        // listener as installed.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setListener(OnResultListener listener) {
    this.listener = listener;
    synchronized(this) {
        // Bit 0x2 is never tested in executeBindings(). The listener is read only in onItemClick, so changing it
        // needs no view updates.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Fields are copied once so the whole pass uses one workout.
    final WorkoutCardViewData workout = this.workout;
    final OnResultListener listener = this.listener;
    boolean timeVisible = false;
    int labelTextRes = 0;
    Integer workoutDifficulty = null;
    int imageDrawableRes = 0;
    String valueString = null;
    Integer badgeColor = null;
    VolumeType volumeType = null;
    int statDescRes = 0;
    int tintColor = 0;
    int cardSize = 0;
    String levelAndType = null;
    String labelTextTxt = null;
    int iconLevel = 0;
    boolean date = false;
    int difficultyVisibility = 0;
    String distance = null;
    String duration = null;
    int cardSizeRes = 0;

    // When workout is null every getter result keeps its default: safeUnbox turns the null badge
    // color and difficulty into 0, and volumeType stays null so timeVisible is false.
    if ((dirtyFlags & 0x5L) != 0) {
      if (workout != null) {
        badgeColor = workout.getBadgeColor();
        labelTextTxt = workout.getTitle();
        imageDrawableRes = workout.getCardBackground();
        labelTextRes = workout.getBadgeText();
        cardSizeRes = workout.getCardHeightResId();
        statDescRes = workout.getStatDesc();
        workoutDifficulty = workout.getDifficulty();
        levelAndType = workout.getLevelAndType();
        volumeType = workout.getVolumeType();
      }

      int badgeColorValue = ViewDataBinding.safeUnbox(badgeColor);
      // cardSizeRes is resolved by CompatHelper.getPixelSize using the root view's context and
      // applied later with setSize.
      cardSize = CompatHelper.getPixelSize(getRoot().getContext(), cardSizeRes);

      date = workoutDifficulty != null;
      iconLevel = ViewDataBinding.safeUnbox(workoutDifficulty);
      // the value text shows the duration for time based workouts, otherwise the distance
      timeVisible = (volumeType) == (VolumeType.TIME);
      if((dirtyFlags & 0x5L) != 0) {
        if(date) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
        // 0x40 and 0x20 choose which getter runs below. Example: volumeType TIME sets 0x40, so
        // getTotalTime() is read and shown in unitsText; any other type, or null, sets 0x20 and
        // getDistance() is shown.
        if ((dirtyFlags & 0x5L) != 0) {
            if(timeVisible) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }

        tintColor = CompatHelper.getColor3(getRoot().getContext(), badgeColorValue);

      // INVISIBLE keeps the difficulty label's space when no difficulty is set.
      difficultyVisibility = date ? View.VISIBLE : View.INVISIBLE;
    }
    // At most one of these two getters runs per pass, because exactly one of 0x40 and 0x20 is set
    // whenever 0x5 matched.
    if ((dirtyFlags & 0x40L) != 0 && workout != null) {
      duration = workout.getTotalTime();
    }
    if ((dirtyFlags & 0x20L) != 0 && workout != null) {
      distance = workout.getDistance();
    }
    if ((dirtyFlags & 0x5L) != 0) {

        if(!(timeVisible)) {

            valueString = distance;
        }
        else {

            valueString = duration;
        }
        // setBackgroundTintList exists from API level 21, so older platforms skip the badge tint.
        if (getBuildSdkInt() >= 21) {

            this.timeText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tintColor));
        }
        this.timeText.setText(labelTextRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, levelAndType);
      this.distanceText.setVisibility(difficultyVisibility);
      ImageBindingAdapter.setImageLevel(this.iconView, iconLevel);
      CommonViewBindingAdapter.setSize(this.cardView, (Number) null, cardSize);
      ImageBindingAdapter.setImageFromResource(this.imageView, imageDrawableRes, false);
        this.valueText.setText(statDescRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitsText, valueString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextTxt);
    }
    // setWorkout and setListener do not set 0x4, so the listener is installed once and survives
    // later passes.
    if ((dirtyFlags & 0x4L) != 0) {
      CommonViewBindingAdapter.setDebouncedClickListener(this.rootLayout, this.clickCallback, (Long) null);
    }
  }
    /**
     * Reads workout and listener at click time, so the values set last are used even without a
     * rebind; with a null listener the click does nothing, and a null workout is passed through as
     * is.
     */
    @Override
    public final void onItemClick(int position, View view) {
        final WorkoutCardViewData workout_1 = this.workout;
        final OnResultListener listener_1 = this.listener;
        final boolean listenerJavaLangObjectNull = (listener_1) != (null);


        if(listenerJavaLangObjectNull) {




            listener_1.onResult(workout_1);
        }
    }
}
