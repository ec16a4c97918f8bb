/*
 * Binds a PoorGpsViewModel, held in the inherited mLocation field, to a dialog with a dismiss
 * button and a checkbox, with two-way binding on the checkbox. setLocation and change
 * notifications OR bits into dirtyFlags and request a rebind: 0x1 for model replaced or wholly
 * changed, 0x2 for field id 117 and 0x4 for full invalidation. executeBindings clears the flags
 * and applies only the matching updates. The checked state flows from isSkipGpsAlert into the box,
 * and user toggles flow back through checkedChangeListener into setSkipGpsAlert.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.location.PoorGpsViewModel;

public class PoorGpsDialogBindingImpl extends PoorGpsDialogBinding
    {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
        {
        // The title view lands in slot 3 of the four-slot array by id lookup. Slots 0 to 2 (root
        // layout, dismiss button and checkbox) come from binding tags.
        sViewsWithIds.put( R.id.PoorGpsDialogTitle, 3 );
        }

    // views
    @NonNull private final LinearLayout rootLayout;
    @NonNull private final CheckBox checkBox;

    /**
     * Created on the first pass that has a model, then reused and only rebound to whichever model
     * is current.
     */
    @Nullable private LocationClickListener locationClickListener;
    /**
     * Inverse side of the checkbox binding: each change of the box's state is written to the
     * current model, and when no model is set the new state is not stored.
     */
    @NonNull private InverseBindingListener checkedChangeListener = new InverseBindingListener()
        {
        @Override
        public void onChange()
            {
            boolean checked = checkBox.isChecked();
            // inverse binding
            PoorGpsViewModel location = mLocation;
            if (( location != null ))
                {
                location.setSkipGpsAlert( checked );
                }
            }
        };

    // Measured dirty flags
    private long dirtyFlags = -1;

    public PoorGpsDialogBindingImpl( @NonNull DataBindingComponent bindingComponent, @NonNull View root )
        {
        this( bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds) );
        }
    private PoorGpsDialogBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
        {
        super( bindingComponent, root, 1
                , ( TextView ) bindings[3]
                , ( Button ) bindings[ 1 ]
        );
        this.dismissButton.setTag( null );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag( null );
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag( null );

        setRootTag( root );
        // registers observers
        invalidateAll();
        }

    @Override
    public void invalidateAll()
        {
        synchronized( this )
            {
            // 0x4 lies in masks 0x5, 0x7 and 0x4. A full pass therefore resets the click listener
            // and the checked state, and it is the only case that attaches checkedChangeListener
            // to the box.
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
            setLocation( (PoorGpsViewModel) variable );
            }
        else
            {
            variableSet = false;
            }
        return variableSet;
        }

    @Override
    public void setLocation( @Nullable PoorGpsViewModel Location )
        {
        updateRegistration( 0, Location );
        this.mLocation = Location;
        synchronized( this )
            {
            // 0x1 is in masks 0x5 and 0x7 but not in 0x4, so a new model refreshes the button
            // listener and the checked state without reattaching the checkbox listeners.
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
                return onChangeLocation( ( PoorGpsViewModel ) object, fieldId );
            }
        return false;
        }

    private boolean onChangeLocation(PoorGpsViewModel Location, int fieldId)
        {
        if (fieldId == 0)
            {
            synchronized( this )
                {
                dirtyFlags |= 0x1;
                }
            return true;
            }
        else if (fieldId == 117)
            {
            // Id 117 sets 0x2, which only mask 0x7 holds, so it updates the checked state alone.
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
            // The flags are snapshotted and cleared under the lock, so a change notified during
            // the pass schedules another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            }
        PoorGpsViewModel location = mLocation;
        LocationClickListener locationClick = null;
        boolean locationSkipGpsAlert = false;

        if (( (dirtyFlags & 0x7L) != 0 ))
            {

            // With a null model, locationClick stays null and the dismiss button is given a null
            // listener.
            if (((dirtyFlags & 0x5L) != 0) && (location != null))
                {
                    // read Location.onClick()
                    if (locationClickListener == null)
                        {
                        locationClickListener = new LocationClickListener();
                        }
                    locationClick = locationClickListener.bind(location);
                }

                // Read for any bit in 0x7. A null model leaves the value false, so the box is set
                // unchecked.
                if (location != null)
                    {
                    // read Location.skipGpsAlert
                    locationSkipGpsAlert = location.isSkipGpsAlert();
                    }
                }

        // batch finished
        if ((dirtyFlags & 0x5L) != 0)
            {
            CommonViewBindingAdapter.setDebouncedClickListener(this.dismissButton, locationClick, (Long) null);
            }
        if ((dirtyFlags & 0x7) != 0 )
            {
            // The androidx adapter calls setChecked only when the value differs from the box's
            // current state, so echoing back the value the inverse listener just stored does not
            // toggle the box again.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, locationSkipGpsAlert);
            }
        if ((dirtyFlags & 0x4) != 0 )
            {
            // No plain OnCheckedChangeListener is supplied; checkedChangeListener is the callback
            // the adapter notifies on each change.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, ( CompoundButton.OnCheckedChangeListener) null, checkedChangeListener );
            }
    }

    // Listener Stub Implementations
        public static class LocationClickListener implements View.OnClickListener
        {
        private PoorGpsViewModel value;
        public LocationClickListener bind( PoorGpsViewModel value )
            {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener. Otherwise
            // onClick calls the stored model directly.
            return (value == null) ? null : this;
            }
        @Override
        public void onClick( android.view.View arg0)
            {
            this.value.onClick( arg0 );
            }
        }

    }
