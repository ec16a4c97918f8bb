/*
 * Supplies UserServiceCreator objects through Dagger's Factory interface: create always returns
 * one shared INSTANCE, and each get constructs a new creator.
 */
package com.torlelia.android.vi.di2;

import dagger.internal.Factory;

public final class UserServiceCreatorProvider implements Factory<UserService.UserServiceCreator> {
  private static final UserServiceCreatorProvider INSTANCE = new UserServiceCreatorProvider();

  @Override
  public UserService.UserServiceCreator get() {
    return createUserServiceCreator();
  }

  public UserService.UserServiceCreator createUserServiceCreator() {
    return new UserService.UserServiceCreator();
  }

  public static UserServiceCreatorProvider create() {
    return INSTANCE;
  }
}
