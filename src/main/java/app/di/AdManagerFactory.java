/*
 * Builds AdManager from AppPreferences through AppModule, with a static route that needs no
 * factory object.
 */
package app.di;

import app.data.AdManager;
import app.data.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AdManager from AppPreferences and resolves the provider on each get().
 */
public final class AdManagerFactory implements Factory<AdManager> {
  public final Provider<AppPreferences> provider;

  public AdManagerFactory(Provider<AppPreferences> provider) {
    this.provider = provider;
  }

  @Override
  public AdManager get() {
    // The provider is called on each get, so whether AppPreferences is shared depends on that
    // provider; this factory keeps no instance.
    return provideAdManager(provider.get());
  }

  /**
   * Gives the same result as the constructor, over the same provider.
   */
  public static AdManagerFactory create(Provider<AppPreferences> provider) {
    return new AdManagerFactory(provider);
  }

  /**
   * Throws NullPointerException with the given message when AppModule.provideAdManager returns null.
   */
  public static AdManager provideAdManager(AppPreferences instance) {
    return Preconditions.checkNotNull(AppModule.provideAdManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
