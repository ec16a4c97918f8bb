package com.torlelia.android.vi.ui.util

import org.json.JSONObject

/**
 * Each helper returns null for an absent key instead of the optional default.
 */
fun JSONObject.optStringOrNull(key: String) =
    if (has(key)) optString(key) else null

fun JSONObject.optIntOrNull(key: String) =
    if (has(key)) optInt(key) else null
