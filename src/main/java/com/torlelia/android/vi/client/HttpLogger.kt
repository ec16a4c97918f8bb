/*
 * Forwards each HttpLoggingInterceptor message to AppLogger at debug level under tag HTTP, passing
 * null as an empty string.
 */
package com.torlelia.android.vi.client

import com.torlelia.android.vi.log.AppLogger
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {

    companion object {
        private const val TAG = "HTTP"
    }

    override fun log(message: String?) {
        AppLogger.debug(TAG, message.orEmpty())
    }

}
