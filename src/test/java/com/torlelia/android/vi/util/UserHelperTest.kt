/*
 * Checks UserHelper against a Realm that is emptied before each test. It covers reading the single
 * stored user and copying the verbosity level from a sign-up response onto that user's settings.
 */
package com.torlelia.android.vi.util

import android.app.Application
import com.torlelia.android.vi.models.data.access.Settings
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.transfer.platform.SettingsData
import com.torlelia.android.vi.models.data.transfer.platform.UserData
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse
import com.torlelia.vi.training.models.data.access.user.TrainerSettings.VerbosityLevel
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserHelperTest {
    private val helper = UserHelper()
    private lateinit var realm: Realm

    @Before
    fun openStore() {
        Realm.init(RuntimeEnvironment.getApplication())
        realm = Realm.getInstance(RealmConfiguration.Builder().name("user-helper-test.realm").build())
        // Every object is deleted so that each test starts with no user, which
        // aMissingUserIsAnError depends on.
        realm.executeTransaction { it.deleteAll() }
    }

    @After
    fun closeStore() = realm.close()

    @Test
    fun aMissingUserIsAnError() {
        // With no stored user, getUser throws IllegalStateException instead of returning null.
        assertThrows(IllegalStateException::class.java) { helper.getUser(realm) }
    }

    @Test
    fun signupVerbosityGoesToTheStoredUserAndFallsBackToTwo() {
        // The user is given a Settings object up front, since the level is then read back from the
        // stored user's settings.
        realm.executeTransaction { it.copyToRealm(User().also { user -> user.settings = Settings() }) }

        val settings = SettingsData().apply { setVerbosityLevel(0) }
        helper.applySignupSettings(realm, SignupResponse("u1", UserData().apply { this.settings = settings }))
        assertEquals(VerbosityLevel.ZERO, helper.getUser(realm).settings.verbosityLevel)

        // A response without user data falls back to level TWO.
        helper.applySignupSettings(realm, SignupResponse("u1", null))
        assertEquals(VerbosityLevel.TWO, helper.getUser(realm).settings.verbosityLevel)
        // Both calls change the existing user, and neither adds a second one.
        assertEquals(1L, realm.where(User::class.java).count())
    }
}
