/*
 * Describes a log file by its header columns and its file name inside the log directory.
 */
package com.torlelia.android.vi.log;

import com.google.common.collect.ImmutableList;

public interface LogFormat {

    ImmutableList<String> getColumns();

    String getFileName();
}
