package app.di;

import com.norveza.biblenivbible.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds the AppModule instance because provideApp is called on it, unlike the static AppModule calls
 * elsewhere.
 */
public final class AppProviderFactory implements Factory<App> {
  public final AppModule module;

  public AppProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApp(module);
  }

  public static AppProviderFactory create(AppModule module) {
    return new AppProviderFactory(module);
  }

  /**
   * Throws NullPointerException when provideApp() returns null.
   */
  public static App provideApp(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
