/*
 * Callbacks that report a log row being toggled on or off.
 */
package com.torlelia.android.vi.demo.logs

interface LogSelectionListener {

    fun onLogSelected(item: ViewLogItem)

    fun onLogDeselected(item: ViewLogItem)

}
