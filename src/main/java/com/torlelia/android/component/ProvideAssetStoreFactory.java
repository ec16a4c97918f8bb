/*
 * Builds the ViConfig binding from five inputs: an AssetManager, a Jackson ObjectMapper,
 * SharedPreferences, a ContextHelper and a PromptVariationsRepository, all passed to
 * AppModule2.createViConfig. The factory keeps the module and one Provider per input. get() pulls
 * a value from each provider and routes them through the static provideAssetStore, which rejects a
 * null ViConfig with a NullPointerException.
 */
package com.torlelia.android.component;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.prompts.ContextHelper;
import com.torlelia.android.vi.prompts.PromptVariationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAssetStoreFactory implements Factory<ViConfig> {
  private final AppModule2 module;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Supplies the ContextHelper that provideAssetStore receives as its data argument.
   */
  private final Provider<ContextHelper> dataProvider;

  private final Provider<PromptVariationsRepository> repositoryProvider;

  public ProvideAssetStoreFactory(AppModule2 module,
      Provider<AssetManager> assetManagerProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<ContextHelper> dataProvider,
      Provider<PromptVariationsRepository> repositoryProvider) {
    this.module = module;
    this.assetManagerProvider = assetManagerProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViConfig get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order:
    // asset manager, object mapper, preferences, data, repository. A provider that throws stops
    // the later ones from being asked.
    return provideAssetStore(module, assetManagerProvider.get(), objectMapperProvider.get(), preferencesProvider.get(), dataProvider.get(), repositoryProvider.get());
  }

  public static ProvideAssetStoreFactory create(AppModule2 module,
      Provider<AssetManager> assetManagerProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<ContextHelper> dataProvider,
      Provider<PromptVariationsRepository> repositoryProvider) {
    return new ProvideAssetStoreFactory(module, assetManagerProvider, objectMapperProvider, preferencesProvider, dataProvider, repositoryProvider);
  }

  /**
   * Takes already resolved values, so it can be used without any Provider. Its argument order
   * matches createViConfig one to one.
   */
  public static ViConfig provideAssetStore(AppModule2 instance,
      AssetManager assetManager, ObjectMapper om, SharedPreferences prefs, ContextHelper data,
      PromptVariationsRepository repository) {
    return Preconditions.checkNotNull(instance.createViConfig(assetManager, om, prefs, data, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
