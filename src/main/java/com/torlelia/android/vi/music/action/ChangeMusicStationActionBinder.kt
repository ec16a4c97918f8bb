/*
 * Requires a ChangeMusicStationActionTrigger at construction but keeps no reference to it.
 */
package com.torlelia.android.vi.music.action

class ChangeMusicStationActionBinder(
    changeMusicStationActionTrigger: ChangeMusicStationActionTrigger
) {
}
