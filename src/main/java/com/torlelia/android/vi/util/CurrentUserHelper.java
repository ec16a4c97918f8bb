package com.torlelia.android.vi.util;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.torlelia.android.vi.models.data.access.User;

import io.realm.Realm;

/**
 * Helper class to manage current user.
 *
 */
@Deprecated
public class CurrentUserHelper {

    /**
     * Find current user and return it as bean.
     *
     * @param store Realm instance.
     * @return Current user.
     * @throws IllegalStateException if user doesn't exist.
     */
    public static User getCurrentUser(final @NonNull Realm store) {
        // An absent user becomes IllegalStateException. Callers that can run before any user is
        // stored should use findCurrentUser instead.
        final Optional<User> maybeUser = findCurrentUser(store);
        if (!maybeUser.isPresent()) {
            throw new IllegalStateException("Required user is missing.");
        }
        return maybeUser.get();
    }

    public static Optional<User> findCurrentUser(final @NonNull Realm store) {
        // With several stored users, which one comes back is decided by
        // RealmHelper.findFirstOptional.
        return RealmHelper.findFirstOptional(store, User.class);
    }

}
