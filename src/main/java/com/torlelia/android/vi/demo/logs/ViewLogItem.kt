/*
 * One log file row; only selected is mutable, and LogsAdapter flips it in place.
 */
package com.torlelia.android.vi.demo.logs

import java.io.File

data class ViewLogItem(val fileName: String,
                       val file: File,
                       val fullLog: Boolean,
                       var selected: Boolean)
