/*
 * Holds Facebook profile data; only the Facebook id is required.
 */
package com.torlelia.android.vi.setup.facebook

data class FbUser(
    val fbId: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?
)
