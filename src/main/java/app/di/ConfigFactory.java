package app.di;

import app.data.AdManager;
import app.data.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AdManager from AppPreferences and resolves the provider on each get().
 */
public final class ConfigFactory implements Factory<AdManager> {
  public final Provider<AppPreferences> provider;

  public ConfigFactory(Provider<AppPreferences> provider) {
    this.provider = provider;
  }

  @Override
  public AdManager get() {
    return provideConfig(provider.get());
  }

  public static ConfigFactory create(Provider<AppPreferences> provider) {
    return new ConfigFactory(provider);
  }

  /**
   * Throws NullPointerException with the given message when AppModule.provideRouter returns null.
   */
  public static AdManager provideConfig(AppPreferences instance) {
    return Preconditions.checkNotNull(AppModule.provideRouter(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
