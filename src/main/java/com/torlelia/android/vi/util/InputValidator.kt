/*
 * Checks user input: emails against the platform email pattern, passwords against a regex.
 */
package com.torlelia.android.vi.util

import android.text.TextUtils
import android.util.Patterns
import java.util.regex.Pattern

class InputValidator {
    fun isValidEmail(email: String?): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun matchesPassword(
        password: String,
        passwordRegex: String = "^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9\$@\$!%*#?&]{8,}"
    ): Boolean {
        val pattern = Pattern.compile(passwordRegex)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }
}
