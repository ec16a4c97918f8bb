/*
 * Shows a fixed list of TrainerEffortZone entries in a RecyclerView, one row per zone, using
 * HrTableViewHolder rows inflated from settings_hr_table_item. Each row shows the zone label in
 * brackets followed by its lower, mid and upper values, each passed through formatValue.
 */
package com.torlelia.android.vi.settings.hrtable

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlelia.android.component.R
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone

class EffortZoneAdapter(private val items: List<TrainerEffortZone>) :
    RecyclerView.Adapter<HrTableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HrTableViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.settings_hr_table_item, parent, false)
        return HrTableViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: HrTableViewHolder, position: Int) {

        // The zone type decides whether formatValue truncates the values on this row.
        val type = items[position].type

        holder.zoneNameView.text = "[${items[position].zone}] "

        holder.lowerValueView.text = "Lower: ${formatValue(items[position].lowerBound, type)}"
        holder.midValueView.text = "Mid: ${formatValue(items[position].midPoint, type)}"
        holder.upperValueView.text = "Upper: ${formatValue(items[position].upperBound, type)}"
    }

    override fun getItemCount() = items.size

    /**
     *  Cuts speed values down to their first four characters.
     */
    private fun formatValue(d: Double, type: TrainerEffortZone.EffortZoneType): String {
        var value = d.toString()

        // Only SPEED values are shortened, and they are cut rather than rounded: 3.14159 becomes
        // "3.14" and 12.75 becomes "12.7". Values of any other type, such as 142.0, are shown
        // exactly as Double.toString gives them.
        if (value.length > 4 && type == TrainerEffortZone.EffortZoneType.SPEED) {
            value = value.substring(0, DISPLAY_DOUBLE_MAX_LENGTH)
        }
        return value
    }

    private companion object {
        const val DISPLAY_DOUBLE_MAX_LENGTH = 4
    }
}
