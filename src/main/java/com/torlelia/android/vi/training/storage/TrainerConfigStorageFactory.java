/*
 * Builds a TrainerConfigStorage for Dagger from four Providers, one per constructor argument. Each
 * get or create call calls get() on every provider and constructs a new TrainerConfigStorage, so
 * the factory itself holds no storage instance between calls. newInstance is a static shortcut for
 * the constructor.
 */
package com.torlelia.android.vi.training.storage;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrainerConfigStorageFactory implements Factory<TrainerConfigStorage> {
  private final Provider<ViConfig> distanceMilestoneProviderSource;

  private final Provider<BleDeviceManager> bleDeviceConnectionSource;

  private final Provider<WorkoutController> trainingSessionSource;

  private final Provider<AppPreferences> appSettingsSource;

  public TrainerConfigStorageFactory(
      Provider<ViConfig> distanceMilestoneProviderSource,
      Provider<BleDeviceManager> bleDeviceConnectionSource,
      Provider<WorkoutController> trainingSessionSource,
      Provider<AppPreferences> appSettingsSource) {
    this.distanceMilestoneProviderSource = distanceMilestoneProviderSource;
    this.bleDeviceConnectionSource = bleDeviceConnectionSource;
    this.trainingSessionSource = trainingSessionSource;
    this.appSettingsSource = appSettingsSource;
  }

  @Override
  public TrainerConfigStorage get() {
    // get delegates to create, so both paths build a new object each time.
    return create();
  }

  public TrainerConfigStorage create() {
    // The arguments follow the TrainerConfigStorage constructor order, which differs from the
    // order its fields are declared in. The four types are distinct, so a swapped argument would
    // not compile.
    return new TrainerConfigStorage(
        distanceMilestoneProviderSource.get(),
        bleDeviceConnectionSource.get(),
        trainingSessionSource.get(),
        appSettingsSource.get());
  }

  public static TrainerConfigStorageFactory newInstance(
      Provider<ViConfig> distanceMilestoneProviderSource,
      Provider<BleDeviceManager> bleDeviceConnectionSource,
      Provider<WorkoutController> trainingSessionSource,
      Provider<AppPreferences> appSettingsSource) {
    return new TrainerConfigStorageFactory(
        distanceMilestoneProviderSource,
        bleDeviceConnectionSource,
        trainingSessionSource,
        appSettingsSource);
  }
}
