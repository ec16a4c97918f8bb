/*
 * Holds the three child views of one log row. requireViewById throws if the row layout lacks any
 * of these ids, so a layout mismatch fails when the holder is created.
 */
package com.torlelia.android.vi.demo.logs

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlelia.android.component.R

class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val fileNameView: TextView = itemView.requireViewById(R.id.tv_file_name)
    val selectionCheckBox: CheckBox = itemView.requireViewById(R.id.logs_selection)
    val fullLogIndicator: View = itemView.requireViewById(R.id.full_log_indicator)

}
