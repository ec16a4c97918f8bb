package com.torlelia.android.vi.music

import android.view.KeyEvent

/**
 * Event wrapping the key event of a media button press.
 */
data class MediaButtonEvent(val keyEvent: KeyEvent)
