/*
 * Creates PermissionListener instances; if either callback is null it throws NullPointerException
 * with that argument's position (1 for the granted callback, 2 for the rationale callback), before
 * any listener exists.
 */
package com.torlelia.android.vi.splash;

public final class PermissionListenerFactory {
  public PermissionListener createPermissionListener(PermissionListener.GrantedCallback grantedCallback, PermissionListener.RationaleCallback rationaleCallback) {
    return new PermissionListener(checkNotNull(grantedCallback, 1), checkNotNull(rationaleCallback, 2));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
