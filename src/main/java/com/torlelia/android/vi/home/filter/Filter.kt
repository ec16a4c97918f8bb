/*
 * Gives each option a UI state (selected) and a committed state (pending). Commit, restore and
 * clear move values between the two, and only pending drives queries and isApplied.
 */
package com.torlelia.android.vi.home.filter

import com.torlelia.android.vi.models.data.access.WorkoutCard
import io.realm.RealmQuery

interface Filter<T: FilterOption> {
    val options: List<T>

    /**
     * This is a member extension, so it is callable only where a Filter is the dispatch receiver,
     * such as inside implementations.
     */
    fun <O : FilterOption> Filter<O>.getAppliedOptions(): List<O> =
        this.options.filter { it.pending.get() }
    val isApplied: Boolean
        get() = options.any { it.pending.get() }

    fun applyQuery(query: RealmQuery<WorkoutCard>): RealmQuery<WorkoutCard>

    fun commit() {
        options.forEach { o -> o.pending.set(o.selected.get()) }
    }
    /**
     * Clears only selected. Pending, and with it the query, keeps its options until the next
     * commit.
     */
    fun clear() {
        options.forEach { o -> o.selected.set(false)}
    }
    fun restore() {
        options.forEach { o -> o.selected.set(o.pending.get())}
    }
    val summary : FilterSummary

    class FilterSummary(val key: String, labelList: List<String>?) {
        /**
         * Labels ["A", "B"] give "A;B". Null or an empty list gives "none".
         */
        val label : String = if (labelList.isNullOrEmpty()) "none" else labelList.joinToString(";")
    }
}
