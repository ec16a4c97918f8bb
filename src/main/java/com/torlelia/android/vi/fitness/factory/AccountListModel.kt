/*
 * Holds the three fitness IQ answers, always in the order beginner, intermediate, advanced. The
 * initial selection comes from selected; null selects none. Every row uses the same item layout
 * and the same action listener. A tap on an unselected row marks it selected, clears the others,
 * then tells the constructor's callback. ItemViewModel's setter notifies BR.selected, so each row
 * redraws on its own.
 */
package com.torlelia.android.vi.fitness.factory

import com.google.auto.factory.AutoFactory
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.vi.training.models.data.access.user.TrainerUser.FitnessIq
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The fitness IQ answers, one of them selected at a time; the listener hears of each new choice.
 */
@AutoFactory
class AccountListModel(private val onItemSelectedListener: (ItemViewModel) -> Unit, selected: FitnessIq?) : BaseViewModel() {

    /**
     * Each flag compares against one value, so at most one row starts selected.
     */
    val items: List<ItemViewModel> = listOf(
            ItemViewModel(FitnessIq.BEGINNER, R.string.fitness_iq_beginner, R.string.fitness_iq_beginner_subtitle,
                    R.drawable.ic_fitness_iq_beginner, "setupRunningIQBeginner_LB", selected == FitnessIq.BEGINNER),
            ItemViewModel(FitnessIq.INTERMEDIATE, R.string.fitness_iq_intermediate, R.string.fitness_iq_intermediate_subtitle,
                    R.drawable.ic_fitness_iq_intermediate, "setupRunningIQIntermediate_LB", selected == FitnessIq.INTERMEDIATE),
            ItemViewModel(FitnessIq.ADVANCED, R.string.fitness_iq_advanced, R.string.fitness_iq_advanced_subtitle,
                    R.drawable.ic_fitness_iq_advanced, "setupRunningIQAdvanced_LB", selected == FitnessIq.ADVANCED))

    private val itemActionListener = object : ItemActionListener {
        override fun onItemSelected(item: ItemViewModel) {
            AppLogger.debug(TAG, "onItemSelected() called for item: " + item.fitnessIq)
            // Choosing the selected answer again changes nothing.
            if (!item.isSelected) {
                item.isSelected = true
                // Rows are told apart by identity. Only the tapped row keeps isSelected true.
                items.filter { it != item }.forEach { it.isSelected = false }
                // The callback runs after the flags change, so it sees the new selection.
                onItemSelectedListener.invoke(item)
            }
        }
    }

    /**
     * bindExtra hands the one listener to every row, under the BR.listener variable.
     */
    val itemBinding: ItemBinding<Any> = ItemBinding.of<Any>(BR.item, R.layout.onboarding_fitness_iq_item)
            .bindExtra(BR.listener, itemActionListener)

    interface ItemActionListener {
        fun onItemSelected(item: ItemViewModel)
    }

    companion object {
        private const val TAG = "AccountListModel"
    }
}
