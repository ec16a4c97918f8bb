/*
 * Two-state music toggle used by the pre-workout screen.
 */
package com.torlelia.android.vi.preworkout.common

enum class MusicOption {
    ON,
    OFF
}
