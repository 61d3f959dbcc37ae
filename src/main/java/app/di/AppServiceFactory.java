package app.di;

import app.annotation.storage.AnnotationDatabase;

import com.norveza.biblenivbible.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AnnotationDatabase from the App through the shared RepositoryModule.INSTANCE, not through a
 * module passed in.
 */
public final class AppServiceFactory implements Factory<AnnotationDatabase> {
  public final Provider<App> app;

  public AppServiceFactory(Provider<App> app) {
    this.app = app;
  }

  @Override
  public AnnotationDatabase get() {
    return provideAppService(app.get());
  }

  public static AppServiceFactory create(Provider<App> app) {
    return new AppServiceFactory(app);
  }

  /**
   * Throws NullPointerException when provideDataSource returns null.
   */
  public static AnnotationDatabase provideAppService(App instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideDataSource(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
