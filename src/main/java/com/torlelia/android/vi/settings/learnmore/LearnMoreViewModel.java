/*
 * Holds a learn more item list plus an item binding that chooses each row's layout by the item's
 * class. AutoFactory supplies the LearnMoreViewModelFactory whose create call builds this class.
 */
package com.torlelia.android.vi.settings.learnmore;

import com.google.auto.factory.AutoFactory;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * A ViewModel for the learn more screen.
 */
@AutoFactory
public class LearnMoreViewModel extends BaseViewModel {
    public final List<Object> items;
    public final OnItemBindClass<Object> itemBinding;

    public LearnMoreViewModel(List<Object> items) {
        this.items = items;
        // Both classes use the same binding variable id 20 but different layouts; items of any
        // other class have no mapping here.
        this.itemBinding = new OnItemBindClass<Object>()
                .map(LearnMoreEntry.class, 20, R.layout.settings_learn_more_entry)
                .map(LearnMoreHeading.class, 20, R.layout.settings_learn_more_heading);
    }
}
