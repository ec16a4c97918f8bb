/*
 * Callback pair: onError receives a Throwable, while onComplete may throw IOException.
 */
package com.torlelia.android.vi.prompts

import java.io.IOException

interface PromptUpdateCallback {
    fun onError(error: Throwable)

    @Throws(IOException::class)
    fun onComplete()
}
