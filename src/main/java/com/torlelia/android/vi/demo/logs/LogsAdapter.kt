/*
 * Shows a fixed list of log rows and toggles a row's selection when it is tapped. On a tap the
 * adapter fades the check box, flips the item's own selected flag and only then calls the
 * listener, so the listener always sees the item already updated.
 */
package com.torlelia.android.vi.demo.logs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlelia.android.component.R

class LogsAdapter(private val items: List<ViewLogItem>, val listener: LogSelectionListener) : RecyclerView.Adapter<LogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_logs_item, parent, false)
        return LogViewHolder(view)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val item = items[position]

        holder.fullLogIndicator.visibility = if (item.fullLog) View.VISIBLE else View.INVISIBLE
        holder.fileNameView.text = item.fileName
        // Selection is shown by alpha rather than visibility, so a recycled holder is reset to the
        // bound item's state and the tap animation fades from there.
        holder.selectionCheckBox.alpha = if (item.selected) 1F else 0F
        // The click listener is replaced on every bind, so a recycled holder only toggles the item
        // currently bound to it.
        holder.itemView.setOnClickListener {
            if (!item.selected) {
                holder.selectionCheckBox.animate().alpha(1F).setDuration(300).start()
                item.selected = true
                listener.onLogSelected(item)
            } else {
                holder.selectionCheckBox.animate().alpha(0F).setDuration(300).start()
                item.selected = false
                listener.onLogDeselected(item)
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

}
