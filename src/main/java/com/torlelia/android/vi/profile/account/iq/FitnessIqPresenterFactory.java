/*
 * Builds FitnessIqViewModel instances from four providers, pulling one value from each at
 * construction time. FitnessIqComponentImpl creates it with providers for Realm, the analytics
 * manager, a user helper and a fitness session factory, then wraps it in DoubleCheck so the view
 * model is built once per component. Without that wrapper, every get or createViewModel call would
 * construct a new view model and query all four providers again. The providers are read in
 * argument order, so an exception from an earlier one stops the later ones from being queried.
 */
package com.torlelia.android.vi.profile.account.iq;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.fitness.factory.FitnessSessionFactory;
import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class FitnessIqPresenterFactory implements Factory<FitnessIqViewModel> {
   private final Provider<Realm> realmProvider;
   private final Provider<AnalyticsManager> analyticsManagerProvider;
   private final Provider<UserHelper> userHelperProvider;
   private final Provider<FitnessSessionFactory> fitnessSessionFactoryProvider;

   @Override
   public FitnessIqViewModel get() {
      return createViewModel();
   }

   public FitnessIqPresenterFactory(Provider<Realm> realmProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<UserHelper> userHelperProvider, Provider<FitnessSessionFactory> fitnessSessionFactoryProvider) {
      this.realmProvider = realmProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
      this.userHelperProvider = userHelperProvider;
      this.fitnessSessionFactoryProvider = fitnessSessionFactoryProvider;
   }

   public FitnessIqViewModel createViewModel() {
      return new FitnessIqViewModel(this.realmProvider.get(), this.analyticsManagerProvider.get(), this.userHelperProvider.get(), this.fitnessSessionFactoryProvider.get());
   }

   public static FitnessIqPresenterFactory create(Provider<Realm> realmProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<UserHelper> userHelperProvider, Provider<FitnessSessionFactory> fitnessSessionFactoryProvider) {
      return new FitnessIqPresenterFactory(realmProvider, analyticsManagerProvider, userHelperProvider, fitnessSessionFactoryProvider);
   }
}
