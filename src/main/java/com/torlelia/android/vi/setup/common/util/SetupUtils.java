/*
 * Static setup helpers. isValidEmail asks the Apache Commons EmailValidator singleton, and
 * addFragment adds a fragment to a container view and commits the transaction, which the fragment
 * manager runs later.
 */
package com.torlelia.android.vi.setup.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SetupUtils {

    private static final String TAG = "com.torlelia.android.vi.setup.a.d.b";

    public static boolean isValidEmail(String email) {
        return org.apache.commons.validator.routines.EmailValidator.getInstance().isValid(email);
    }


    public static void addFragment(FragmentManager fm, int container, Fragment fragment) {
        fm.beginTransaction().add(container, fragment).commit();
    }
}
