/*
 * Backs a grid of stat cells during a workout. At construction it builds the stats group for the
 * current hardware type, then registers itself with the lifecycle and the event bus. Each
 * DataSnapshot posted on the bus first rebuilds the group if the hardware type has changed, then
 * refreshes the shared provider's text fields. The bus registration is undone when the lifecycle
 * reaches destroy.
 */
package com.torlelia.android.vi.training.inrun.multistat

import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.component.R
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.vi.training.models.data.access.config.HardwareType
import com.torlelia.vi.training.models.stats.DataSnapshot

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class MultiStatViewModel(private val lifecycleOwner: LifecycleOwner, private val inRunStatsGroupFactory: InRunStatsGroupFactory,
                         private val inRunStatsProvider: InRunStatsProvider, private val workoutController: WorkoutController,
                         private val eventBus: EventBus):BaseObservable(), LifecycleObserver {


    private lateinit var statsGroup:StatsGroup

    val itemBinding: ItemBinding<InRunCellData> = ItemBinding.of<InRunCellData>(20, R.layout.multi_stat_cell)
    val onItemBind: BindingListViewAdapter.ItemIsEnabled<Any> = NoOpItemBinder

    private var hardwareType: HardwareType?

    init {
        val state= workoutController.state
        hardwareType = state.hardwareType
        lifecycleOwner.lifecycle.addObserver(this)
        // The group is built before the bus registration, so neither onDataUpdate nor cells can
        // read the lateinit statsGroup while it is still unset.
        updateStatsGroup(workoutController.state.hardwareType)
        eventBus.register(this)

    }

    val cells: List<InRunCellData>
        get(){
            return statsGroup.cells
        }

    val columnCount: Int
        get(){
            // Up to two cells use one column. Three or more use two columns, and this includes the
            // three cells of an indoor run without earphones.
            if(cells.size <= 2){
                return 1
            }else{
                return 2
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        eventBus.unregister(this)
    }

    private fun updateStatsGroup(hardwareType:HardwareType?){
        statsGroup = inRunStatsGroupFactory.create(inRunStatsProvider,hardwareType)
        // notifyChange reports every property as changed, so the bindings read cells and
        // columnCount again.
        notifyChange()
    }

    @Subscribe
    fun onDataUpdate(dataSnapshot: DataSnapshot) {
        val state= workoutController.state
        val newType = state.hardwareType
        // hardwareType caches the last value seen, so the group is rebuilt only when the value
        // differs.
        if(newType != hardwareType){
            hardwareType = newType
            updateStatsGroup(hardwareType)
        }

        // The provider update runs after any regrouping, so the cells on screen show this
        // snapshot's values.
        inRunStatsProvider.update(dataSnapshot)
    }

    // Cells are not selectable.
    private object NoOpItemBinder : BindingListViewAdapter.ItemIsEnabled<Any> {
        override fun isEnabled(position: Int, item: Any) = false
    }

    companion object

}
