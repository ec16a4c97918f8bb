/*
 * Keeps the unit formatter matched to the user's stored unit setting. UnitsChangeListener sends
 * the current units to the engine when it is built. On each later Settings change, it opens a
 * realm from the provider, reads the user's units again inside a transaction, and sends them only
 * if they differ from lastUnits. UnitsTask attaches that listener to the user's Settings at
 * construction and detaches it in stop before closing its realm.
 */
package com.torlelia.android.vi.tasks

import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Settings
import com.torlelia.android.vi.di2.ServiceTask
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.units2.UnitSystem
import com.torlelia.vi.training.models.data.access.user.TrainerSettings
import io.realm.Realm
import io.realm.RealmChangeListener
import javax.inject.Provider

/**
 * Configures the Units Engine with the application's current unit system.
 */
class UnitsTask(private val realm: Realm,
                private val settingsChangeListener: UnitsTask.UnitsChangeListener,
                userHelper: UserHelper) : ServiceTask() {

    /**
     * Kept so that stop removes the listener from the same Settings object it was added to.
     */
    private val settings: Settings

    init {
        settings = userHelper.getUser(realm).settings
        settings.addChangeListener(settingsChangeListener)
    }

    override fun stop() {
        settings.removeChangeListener(settingsChangeListener)
        realm.close()
    }

    /**
     * Will upadte the Units engine if the settings change in the DB
     */
    class UnitsChangeListener(private val unitsEngine: UnitFormatter,
                              private val userHelper: UserHelper,
                              private val realmProvider: Provider<Realm>) : RealmChangeListener<Settings> {
        /**
         * Set in init before the listener can be handed to UnitsTask, so onChange always finds it
         * set.
         */
        private lateinit var lastUnits: TrainerSettings.Units

        init {
            // use closes the provided realm when the block ends, so only the units value read here
            // outlives it.
            realmProvider.get().use { checkedRealm ->
                val settings = userHelper.getUser(checkedRealm).settings
                lastUnits = settings.units
                sendToEngine(lastUnits)
            }
        }

        override fun onChange(s: Settings) {
            AppLogger.verbose(TAG, "onChange for Settings triggered")
            // The incoming Settings s is not read; the user is looked up again in a freshly
            // provided realm, which use then closes.
            realmProvider.get().use { checkedRealm ->
                checkedRealm.executeTransaction(UnitsChangeTransaction(checkedRealm, this))
            }
        }

        private fun sendToEngine(units: TrainerSettings.Units) {
            unitsEngine.setUnitSystem(UnitSystem.forUnits(units))
        }

        private class UnitsChangeTransaction internal constructor(private val realm: Realm, private val listener: UnitsChangeListener) : Realm.Transaction {

            override fun execute(realm: Realm) {
                // This uses the realm captured at construction instead of the execute parameter;
                // in onChange both are the same checkedRealm.
                val user = listener.userHelper.findUser(this.realm).orNull()
                val settings = user?.settings
                if (settings != null) {
                    val newUnits = settings.units
                    // Settings changes that leave the units unchanged send nothing; only a
                    // different value reaches the engine and becomes the new lastUnits.
                    if (newUnits != listener.lastUnits) {
                        listener.sendToEngine(newUnits)
                        listener.lastUnits = newUnits
                    }
                } else {
                    AppLogger.warn(TAG, "Received settings change event, but Settings" +
                            " was null. Ignoring.")
                }
            }
        }
    }

    companion object {
        private const val TAG = "UnitsTask"
    }
}
