/*
 * Builds the BibleDatabase from the App on request; the annotation repository factories take it
 * through a provider.
 */
package app.di;

import app.annotation.storage.BibleDatabase;

import com.norveza.biblenivbible.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BibleDatabase from the App through the shared RepositoryModule.INSTANCE, not through a
 * module passed in.
 */
public final class BibleDatabaseFactory implements Factory<BibleDatabase> {
  public final Provider<App> app;

  public BibleDatabaseFactory(Provider<App> app) {
    this.app = app;
  }

  @Override
  public BibleDatabase get() {
    // Each get calls the module again, so whether one database is shared depends on the module or
    // on how this factory is scoped.
    return provideBibleDatabase(app.get());
  }

  public static BibleDatabaseFactory create(Provider<App> app) {
    return new BibleDatabaseFactory(app);
  }

  /**
   * Throws NullPointerException when provideBibleDatabase returns null.
   */
  public static BibleDatabase provideBibleDatabase(App instance) {
    // The static form lets a caller build the database without a factory instance.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideBibleDatabase(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
