/*
 * Binds a profile view model to the heart rate layout, which has more than one root view. Setting
 * the profile, or a change notification from it, ORs a bit into dirtyFlags under the instance lock
 * and requests a rebind. executeBindings later takes and clears the flags and updates only the
 * views whose mask matches. The bits are 0x1 for profile replaced or wholly changed, 0x2 for field
 * id 122, 0x4 for field id 96 and 0x8 for full invalidation.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.ProfileViewModel2;
import com.torlelia.android.vi.widget.old.ViAnimatedView;

public class HeartRateBindingImpl extends HeartRateBinding
    {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
        {
        // Slot 5 of the six-slot bindings array is filled by looking up this view id. Slots 0 to 4
        // come from the views' binding tags, which the constructor then clears.
        sViewsWithIds.put( R.id.animated_hr_view_2, 5 );
        }
    // views
    @NonNull private final TextView hrValueText;
    @NonNull private final FrameLayout hrFrame;
    @NonNull private final TextView hrLabelText;
    @NonNull private final LinearLayout hrContainer;
    @NonNull private final TextView hrUnitText;

    // Measured dirty flags
    private long dirtyFlags = -1;

    // the layout has several root views
    public HeartRateBindingImpl( @NonNull DataBindingComponent bindingComponent, @NonNull View[] roots )
        {
        // mapBindings scans all the roots to fill the six slots, while roots[0] becomes the root
        // the superclass keeps.
        this( bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds) );
        }
    private HeartRateBindingImpl( DataBindingComponent bindingComponent, View[] roots, Object[] bindings )
        {
        // One local field, id 0, is reserved for observing the profile.
        super( bindingComponent, roots[0], 1
                , ( ViAnimatedView ) bindings[5]
        );
        this.hrValueText = (TextView) bindings[0];
        this.hrValueText.setTag( null );
        this.hrFrame = (FrameLayout) bindings[1];
        this.hrFrame.setTag( null );
        this.hrLabelText = (TextView) bindings[2];
        this.hrLabelText.setTag( null );
        this.hrContainer = (LinearLayout) bindings[3];
        this.hrContainer.setTag( null );
        this.hrUnitText = (TextView) bindings[4];
        this.hrUnitText.setTag( null );

        // Marks every root with this binding so the binding can be found from any of them.
        setRootTag( roots );
        // registers observers
        invalidateAll();
        }

    @Override
    public void invalidateAll()
        {
        synchronized( this )
            {
            // Overwrites any pending bits with 0x8, which each mask in executeBindings (0x9, 0xb,
            // 0xd) contains, so the next pass refreshes all three groups of views.
            dirtyFlags = 0x8;
            }
        requestRebind();
        }

    @Override
    public boolean hasPendingBindings()
        {
        synchronized( this )
            {
            if ( dirtyFlags != 0 )
                {
                return true;
                }
            }
        return false;
        }

    @Override
    public boolean setVariable( int variableId, @Nullable Object variable )
        {
        boolean variableSet = true;
        // 101 is the BR id of the layout variable
        if ( 101 == variableId )
            {
            setProfile( (ProfileViewModel2) variable );
            }
        else
            {
            variableSet = false;
            }
        return variableSet;
        }

    @Override
    public void setProfile( @Nullable ProfileViewModel2 Profile )
        {
        // Moves the observer on local field 0 to the new model, or removes it for null, so the
        // model's later notifications reach onFieldChange.
        updateRegistration( 0, Profile );
        this.profile = Profile;
        synchronized( this )
            {
            // 0x1 lies in all three masks, so a new profile updates every bound view.
            dirtyFlags |= 0x1;
            }
        notifyPropertyChanged( 101 );
        super.requestRebind();
        }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
        {
        switch (localFieldId)
            {
            case 0:
                // Any other local field returns false, which tells the base class that no rebind
                // is needed.
                return onChangeProfile( ( ProfileViewModel2 ) object, fieldId );
            }
        return false;
        }

    private boolean onChangeProfile(ProfileViewModel2 Profile, int fieldId)
        {
        // Field id 0 means the whole model changed, and it is handled like a new profile.
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x1;
                }
            return true;
            }
        else if (fieldId == 122)
            {
            // Id 122 sets 0x2, which appears only in mask 0xb, so it updates the proximity-driven
            // label and container alone.
            synchronized( this )
                {
                dirtyFlags |= 0x2;
                }
            return true;
            }
        else if (fieldId == 96)
            {
            // Id 96 sets 0x4, which appears only in mask 0xd, so it updates hrUnitText alone.
            synchronized( this )
                {
                dirtyFlags |= 0x4;
                }
            return true;
            }
        return false;
        }

    @Override
    protected void executeBindings()
        {
        long dirtyFlags;
        synchronized( this )
            {
            // Taking and clearing the flags in one locked step means a notification arriving
            // mid-pass sets bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            }
        // These defaults reach the views whenever profile is null.
        boolean hrAvailable = false;
        String heartRateText = null;
        boolean proximityFar = false;
        boolean proximityNear = false;
        ProfileViewModel2 profile = this.profile;

        if (( (dirtyFlags & 0xfL) != 0 ))
            {

            if (( (dirtyFlags & 0x9L) != 0 ))
                {

                    if (profile != null)
                        {
                        // read Profile.proximitySensorAvailable
                        hrAvailable = profile.isProximitySensorAvailable();
                        }
                }
            if (( (dirtyFlags & 0xdL) != 0 ))
                {

                    if (profile != null)
                        {
                        // read Profile.heartRateText
                        heartRateText = profile.getHeartRateText();
                        }
                }
            if (( (dirtyFlags & 0xbL) != 0 ))
                {

                    if (profile != null)
                        {
                        // read Profile.proximityNear
                        proximityNear = profile.isProximityNear();
                        }


                    // Computed outside the null check, so a null profile gives proximityNear false
                    // and proximityFar true; hrLabelText and hrContainer therefore always receive
                    // opposite values.
                    proximityFar = !proximityNear;
                }
            }

        // batch finished
        if ((dirtyFlags & 0x9L) != 0)
            {

            // The value text and the frame both follow isProximitySensorAvailable from the
            // profile.
            CommonViewBindingAdapter.setVisible(this.hrValueText, hrAvailable);
            CommonViewBindingAdapter.setVisible(this.hrFrame, hrAvailable);
            }
        if ((dirtyFlags & 0xbL) != 0)
            {

            CommonViewBindingAdapter.setVisible(this.hrLabelText, proximityFar);
            CommonViewBindingAdapter.setVisible(this.hrContainer, proximityNear);
            }
        if ((dirtyFlags & 0xdL) != 0)
            {

            TextViewBindingAdapter.setText(this.hrUnitText, heartRateText);
            }
        }
    }
