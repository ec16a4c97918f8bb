/*
 * Loads an image into a layout whose only bound view is an ImageView, using the workoutLabel of a
 * ProfileViewModel. setProfileItem and the model's change notifications set dirty bits and request
 * a rebind: 0x1 for model replaced or wholly changed, 0x2 for field id 24 and 0x4 for full
 * invalidation. Every bit lies in mask 0x7, so each pass with any bit set reloads the image.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.profile.ProfileViewModel;

public class ProfileImageBindingImpl extends ProfileImageBinding
    {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; mapBindings fills its single slot from the layout's binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Measured dirty flags
    private long dirtyFlags = -1;

    public ProfileImageBindingImpl( @NonNull DataBindingComponent bindingComponent, @NonNull View root )
        {
        this( bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds) );
        }
    private ProfileImageBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
        {
        super( bindingComponent, root, 1
                , ( ImageView ) bindings[0]
        );
        this.imageView.setTag( null );

        setRootTag( root );
        // registers observers
        invalidateAll();
        }

    @Override
    public void invalidateAll()
        {
        synchronized( this )
            {
            // 0x4 alone is enough to trigger a reload, since mask 0x7 covers it.
            dirtyFlags = 0x4;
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
            setProfileItem( (ProfileViewModel) variable );
            }
        else
            {
            variableSet = false;
            }
        return variableSet;
        }

    public void setProfileItem( @Nullable ProfileViewModel ProfileItem )
        {
        // Observed as local field 0. With null, the observer is removed and the next pass loads
        // with a null label.
        updateRegistration( 0, ProfileItem );
        this.profileItem = ProfileItem;
        synchronized( this )
            {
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
                // Only local field 0 is in use; any other id returns false and triggers no rebind.
                return onChangeProfileItem( ( ProfileViewModel ) object, fieldId );
            }
        return false;
        }

    private boolean onChangeProfileItem(ProfileViewModel ProfileItem, int fieldId)
        {
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x1;
                }
            return true;
            }
        else if (fieldId == 24)
            {
            // Field id 24 on the model sets 0x2. Like the other bits it ends in a full reload,
            // because the pass does not tell the bits apart.
            synchronized( this )
                {
                dirtyFlags |= 0x2;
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
            // The flags are taken and zeroed under the lock before the model is read, so a change
            // notified during loading starts another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            }
        ProfileViewModel profileItem = this.profileItem;
        String workoutLabel = null;

        if (( (dirtyFlags & 0x7L) != 0 ))
            {

                if (profileItem != null)
                    {
                    // read ProfileItem.workoutLabel
                    workoutLabel = profileItem.getWorkoutLabel();
                    }
            }

        // batch finished
        if ((dirtyFlags & 0x7L) != 0)
            {

            // Receives null when no model is set or when the model returns null.
            AvatarBindingAdapter.loadAvatar(this.imageView, workoutLabel);
            }
    }
    }
