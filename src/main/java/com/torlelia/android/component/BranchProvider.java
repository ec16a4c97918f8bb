/*
 * Adapts AppModule2.createBranch to the Factory interface so Branch can be injected; the static
 * create and provideBranch let callers build the factory or get a Branch without holding an
 * instance.
 */
package com.torlelia.android.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

import javax.inject.Provider;

/**
 * Supplies Branch by passing the Context from contextProvider to AppModule2.createBranch. Nothing is
 * cached here.
 */
public final class BranchProvider
  implements Factory<Branch>
{
  private final Provider<Context> contextProvider;
  private final AppModule2 module;

  public BranchProvider(AppModule2 paramAppModule2, Provider<Context> paramProvider)
  {
    this.module = paramAppModule2;
    this.contextProvider = paramProvider;
  }

  public static BranchProvider create(AppModule2 paramAppModule2, Provider<Context> paramProvider)
  {
    return new BranchProvider(paramAppModule2, paramProvider);
  }

  public static Branch provideBranch(AppModule2 paramAppModule2, Context paramContext)
  {
    // A null Branch from the module raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(paramAppModule2.createBranch(paramContext), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Branch get()
  {
    // The Context is resolved on every call, just before the module runs.
    return provideBranch(this.module, this.contextProvider.get());
  }
}
