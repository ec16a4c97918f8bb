/*
 * Logs a fatal uncaught exception, closes the app logger when the crash happens on the main
 * thread, then passes the exception on to the handler it wraps.
 */
package com.torlelia.android.component;

import android.os.Looper;

import com.torlelia.android.vi.log.AppLogger;

import java.util.Objects;

public class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  private static final String tag = "com.torlelia.android.vi.bc";
  private final Thread.UncaughtExceptionHandler defaultHandler;

  public CrashHandler(Thread.UncaughtExceptionHandler paramUncaughtExceptionHandler)
  {
    // The wrapped handler must be non-null, since uncaughtException calls it in every case.
    this.defaultHandler = paramUncaughtExceptionHandler;
  }

  @Override
  public void uncaughtException(Thread paramThread, Throwable paramThrowable)
  {
    AppLogger.errorWithThrowable(tag, "Fatal error occurred: ", paramThrowable);
    // finish and release run only when the failure is on the main looper's thread and isStarted()
    // returns true.
    if ((Objects.equals(Looper.myLooper(), Looper.getMainLooper())) && (AppLogger.isStarted()))
    {
      AppLogger.finish();
      AppLogger.release();
    }
    // Delegation comes last so the error is logged and the logger closed before the wrapped
    // handler runs.
    this.defaultHandler.uncaughtException(paramThread, paramThrowable);
  }
}
