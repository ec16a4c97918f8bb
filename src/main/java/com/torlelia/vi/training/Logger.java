/*
 * Logging sink that takes a tag and a message per call at info, warn, debug, error and verbose
 * levels; the WithError variants also carry a Throwable.
 */
package com.torlelia.vi.training;

public interface Logger {
    void info(String tag, String message);
    void infoWithError(String tag, String message, Throwable t);
    void warn(String tag, String message);
    void warnWithError(String tag, String message, Throwable t);
    void debug(String tag, String message);
    void error(String tag, String message);
    void verbose(String tag, String message);
}
