package app.di;

import app.di.data.source.local.database.store.LocalStore;

import com.norveza.biblenivbible.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocalStore from the App through the shared RepositoryModule.instance, not through a
 * module passed in.
 */
public final class AppServiceFactory implements Factory<LocalStore> {
  public final Provider<App> app;

  public AppServiceFactory(Provider<App> app) {
    this.app = app;
  }

  @Override
  public LocalStore get() {
    return provideAppService(app.get());
  }

  public static AppServiceFactory create(Provider<App> app) {
    return new AppServiceFactory(app);
  }

  /**
   * Throws NullPointerException when provideDataSource returns null.
   */
  public static LocalStore provideAppService(App instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideDataSource(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
