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
public final class AnnotationDatabaseFactory implements Factory<AnnotationDatabase> {
  public final Provider<App> app;

  public AnnotationDatabaseFactory(Provider<App> app) {
    this.app = app;
  }

  @Override
  public AnnotationDatabase get() {
    return provideAnnotationDatabase(app.get());
  }

  public static AnnotationDatabaseFactory create(Provider<App> app) {
    return new AnnotationDatabaseFactory(app);
  }

  /**
   * Throws NullPointerException when provideAnnotationDatabase returns null.
   */
  public static AnnotationDatabase provideAnnotationDatabase(App instance) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideAnnotationDatabase(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
