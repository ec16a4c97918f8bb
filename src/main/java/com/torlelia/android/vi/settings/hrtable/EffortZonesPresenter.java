/*
 * Loads the current user's effort zones of the configured type and shows them in the bound
 * recycler view. The fragment must call setBinding and setZoneType before onStart, because onStart
 * needs both of them.
 */
package com.torlelia.android.vi.settings.hrtable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.binding.SettingsHrTableBinding;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

import io.realm.Realm;

import java.util.List;

import javax.inject.Provider;

public class EffortZonesPresenter extends BaseViewModel {

    /**
     * A fresh Realm instance is obtained from the provider on each start rather than kept in a
     * field.
     */
    private final Provider<Realm> realmProvider;
    private TrainerEffortZone.EffortZoneType zoneType;
    private SettingsHrTableBinding binding;


    public EffortZonesPresenter(Provider<Realm> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public void setBinding(SettingsHrTableBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onStart() {
        super.onStart();

        // try-with-resources closes the Realm when the block ends, so the data is read within this
        // one call.
        try (Realm realm = realmProvider.get()) {
            List<TrainerEffortZone> effortZones = CurrentUserHelper.getCurrentUser(realm).getEffortZonesByType(zoneType);

            // For a null or empty list the recycler view gets no layout manager and no adapter, so
            // the list stays blank.
            if (effortZones != null && !effortZones.isEmpty()) {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                binding.recyclerView.setAdapter(new EffortZoneAdapter(effortZones));
            }
        }
    }

    public void setZoneType(TrainerEffortZone.EffortZoneType zoneType) {
        this.zoneType = zoneType;
    }
}
