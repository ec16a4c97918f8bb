package com.torlelia.android.vi.music.events

/**
 * Declares an empty class with no members or behavior.
 */
class UnusedMarker {

}
