/*
 * Sets the activity's package-private authorizer field so the component can inject it.
 */
package com.torlelia.android.vi.fit;

public final class GoogleAuthorizeInjector {
  public static void injectAuthorizer(GoogleAuthorizeActivity instance,
      GoogleFitHelperFactory authorizer) {
    instance.authorizer = authorizer;
  }
}
