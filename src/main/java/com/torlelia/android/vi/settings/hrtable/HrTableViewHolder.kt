/*
 * A RecyclerView row holder that looks up the four TextViews of one effort-zone row once, so the
 * adapter can fill them directly on every bind.
 */
package com.torlelia.android.vi.settings.hrtable

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlelia.android.component.R

class HrTableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup uses !!, so building a holder throws a NullPointerException if the inflated
     * layout lacks any of these ids.
     */
    val zoneNameView: TextView = itemView.findViewById<TextView>(R.id.hr_table_item_zone_name)!!
    val lowerValueView: TextView = itemView.findViewById<TextView>(R.id.hr_table_item_zone_lower_value)!!
    val midValueView: TextView = itemView.findViewById<TextView>(R.id.hr_table_item_zone_medium_value)!!
    val upperValueView: TextView = itemView.findViewById<TextView>(R.id.hr_table_item_zone_upper_value)!!
}
