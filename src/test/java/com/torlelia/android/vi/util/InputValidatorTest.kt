/*
 * Checks the app's email and password rules against sample inputs.
 */
package com.torlelia.android.vi.util

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputValidatorTest {
    private val validator = InputValidator()

    @Test
    fun emailMustBePresentAndWellFormed() {
        assertTrue(validator.isValidEmail("runner@example.com"))
        assertFalse(validator.isValidEmail("runner@"))
        assertFalse(validator.isValidEmail(""))
        // Empty and null addresses are both rejected rather than causing an exception.
        assertFalse(validator.isValidEmail(null))
    }

    @Test
    fun passwordNeedsEightCharactersWithALetterAndADigit() {
        assertTrue(validator.matchesPassword("stride42"))
        // Seven characters fail even with a letter and a digit. Eight letters alone and eight
        // digits alone fail too.
        assertFalse(validator.matchesPassword("stride4"))
        assertFalse(validator.matchesPassword("stridesonly"))
        assertFalse(validator.matchesPassword("12345678"))
    }
}
