/*
 * Supplies a String read from a ForgotPasswordScreen's getUserName on every get, never cached, so
 * a changed value on the screen shows up on the next call.
 */
package com.torlelia.android.vi.setup.login;

import com.torlelia.android.vi.setup.login.ForgotPasswordActivity.ForgotPasswordScreen;

import dagger.internal.Factory;

public final class ForgotPasswordKeyFactory implements Factory<String> {
  private final ForgotPasswordScreen screen;

  public ForgotPasswordKeyFactory(ForgotPasswordScreen screen) {
    this.screen = screen;
  }

  @Override
  public String get() {
    return provideKey(screen);
  }

  public static ForgotPasswordKeyFactory create(ForgotPasswordScreen screen) {
    return new ForgotPasswordKeyFactory(screen);
  }

  public static String provideKey(ForgotPasswordScreen screen) {
    return screen.getUserName();
  }
}
