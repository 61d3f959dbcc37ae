package app.di;

import app.di.data.source.NoteStore;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NoteStore over a LocalStore. Each get() resolves the LocalStore provider again.
 */
public final class BibleFactory implements Factory<NoteStore> {
  public final Provider<LocalStore> provider;

  public BibleFactory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public NoteStore get() {
    return provideBible(provider.get());
  }

  public static BibleFactory create(Provider<LocalStore> provider) {
    return new BibleFactory(provider);
  }

  /**
   * Goes through RepositoryModule.instance. A null result throws NullPointerException.
   */
  public static NoteStore provideBible(LocalStore instance) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideNoteStore(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
