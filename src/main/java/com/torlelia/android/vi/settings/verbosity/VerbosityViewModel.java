/*
 * Backs a list of selectable verbosity levels tied to the user's stored settings. The outer model
 * resolves the Realm and the settings object once. getItems then maps every VerbosityLevel
 * constant to an item that shares both. Each item listens for changes on that settings object,
 * writes its level in a Realm transaction when selected, and re-reads its selected state when
 * notified. removeListeners has to be called when the view goes away, because items register
 * listeners but never remove them one by one.
 */
package com.torlelia.android.vi.settings.verbosity;

import androidx.databinding.BaseObservable;

import com.google.common.collect.Lists;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.settings.SettingsNavigator;
import com.torlelia.android.vi.settings.device.SettingsMainViewModel;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.enummap.EnumMapBuilder;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import io.realm.Realm;
import io.realm.RealmModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class VerbosityViewModel extends BaseObservable {
    /**
     * Description string resource for each listed level, looked up by createItem.
     */
    private static final Map<TrainerSettings.VerbosityLevel, Integer> verbosityDescriptions = new EnumMapBuilder<TrainerSettings.VerbosityLevel, Integer>(TrainerSettings.VerbosityLevel.class)
            .put(TrainerSettings.VerbosityLevel.TWO, R.string.settings_verbosity_description_two)
            .put(TrainerSettings.VerbosityLevel.ONE, R.string.settings_verbosity_description_one)
            .put(TrainerSettings.VerbosityLevel.ZERO, R.string.settings_verbosity_description_zero)
            .build();


    private final Realm realm;
    private final Settings settings;

    public VerbosityViewModel(SettingsNavigator navigator, UserHelper userHelper, AnalyticsManager analyticsManager) {
        this.realm = navigator.getRealm();
        this.settings = userHelper.getUser(realm).getSettings();
        analyticsManager.trackScreen("Settings Verbosity Screen");
    }

    public void removeListeners() {
        // Removes every listener registered on the shared settings object, including the one that
        // each created item added in its constructor.
        settings.removeAllChangeListeners();
    }

    public List<VerbosityItemViewModel> getItems() {
        // Lists.transform returns a view that calls createItem on each element access, in values()
        // declaration order.
        return Lists.transform(Arrays.asList(TrainerSettings.VerbosityLevel.values()), this::createItem);
    }

    private VerbosityItemViewModel createItem(TrainerSettings.VerbosityLevel level) {
        // Both resource lookups return Integer and are unboxed to int, so a level missing from
        // either map throws NullPointerException here.
        return new VerbosityItemViewModel(SettingsMainViewModel.Companion.getVerbosityNameResIds().get(level), verbosityDescriptions.get(level), level, settings, realm);
    }

    public ItemBinding<VerbosityItemViewModel> getItemBinding() {
        // 20 is the data binding variable id used by the item layout
        return ItemBinding.of(20, R.layout.settings_verbosity_level_item);
    }

    public static class VerbosityItemViewModel extends BaseObservable {
        private final int iconRes;
        private final int descriptionRes;
        private final TrainerSettings.VerbosityLevel level;
        private final Settings settings;
        private final Realm realm;

        public VerbosityItemViewModel(int iconRes, int descriptionRes, TrainerSettings.VerbosityLevel level, Settings settings, Realm realm) {
            this.iconRes = iconRes;
            this.descriptionRes = descriptionRes;
            this.level = level;
            this.settings = settings;
            this.realm = realm;
            // Every item listens on the same settings object, so one stored change refreshes all
            // rows. The outer removeListeners is what detaches these listeners.
            settings.addChangeListener(this::onSettingsChanged);
        }

        private void onSettingsChanged(@SuppressWarnings("unused") RealmModel object) {
            notifyChange();
        }

        @SuppressWarnings("unused")
        public int getIconRes() {
            return iconRes;
        }

        @SuppressWarnings("unused")
        public int getDescriptionRes() {
            return descriptionRes;
        }

        @SuppressWarnings("unused")
        public boolean isSelected() {
            // True only for the item whose level equals the stored one. For example, a stored ONE
            // makes the ONE item true and the TWO and ZERO items false.
            return settings.getVerbosityLevel() == level;
        }

        /**
         * Runs inside the transaction opened by setSelected, which is what allows writing to the
         * managed settings object.
         */
        private void applyLevel(Realm realm) {
            settings.setVerbosityLevel(level);
        }

        @SuppressWarnings("unused")
        public void setSelected(boolean selected) {
            if (selected) {
                // After commit, the change listener calls notifyChange on every item. So selecting
                // TWO while ZERO is stored turns ZERO's row off and TWO's row on with no further
                // code here. This class only replaces the stored level and never clears it.
                realm.executeTransaction(this::applyLevel);
            } else {
                // let the bound view re-read the unchanged selection state (property id 39)
                notifyPropertyChanged(39);
            }
        }
    }
}
