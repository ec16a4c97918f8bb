/*
 * View model for a single-choice fitness goal list: itemBinding inflates
 * onboarding_fitness_goal_item for each entry and passes itemClickListener in as a binding extra.
 * A click on an unselected item selects it, clears every other item and then reports it to
 * onItemSelectedListener.
 */
package com.torlelia.android.vi.results.factory

import com.google.auto.factory.AutoFactory
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.log.AppLogger
import me.tatarka.bindingcollectionadapter2.ItemBinding

@AutoFactory
class FitnessGoalViewModel(private val onItemSelectedListener: (FitnessGoalItem) -> Unit, val items: List<FitnessGoalItem>) : BaseViewModel() {
    val itemBinding: ItemBinding<*>
    private val itemClickListener = object : ItemsHandler {
        override fun onItemClick(item: FitnessGoalItem) {
            AppLogger.debug(TAG, "onItemClick() called for item: " + item.titleRes)
            // Clicking an item that is already selected changes nothing and does not call the
            // listener.
            if (!item.isSelected) {
                // Single selection: selecting one goal deselects all the others
                item.isSelected = true
                // Clearing the others after selecting this item keeps at most one item selected.
                for (other in items.filter({ i -> i != item })) {
                    other.isSelected = false
                }
                onItemSelectedListener.invoke(item)
            }
        }
    }

    interface ItemsHandler {
        fun onItemClick(item: FitnessGoalItem)
    }

    init {

        itemBinding =
                ItemBinding.of<Any>(BR.item, R.layout.onboarding_fitness_goal_item)
                        .bindExtra(BR.itemClickListener, itemClickListener)
    }

    companion object {
        private const val TAG = "FitnessGoalViewModel"
    }
}
