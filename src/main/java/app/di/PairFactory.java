package app.di;

import app.data.VerseRepository;
import app.di.data.source.NoteStore;
import app.di.data.source.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VerseRepository from a NoteStore and a SettingsStore. Both providers are resolved on
 * every get(), the NoteStore first.
 */
public final class PairFactory implements Factory<VerseRepository> {
  public final Provider<NoteStore> firstProvider;

  public final Provider<SettingsStore> secondProvider;

  public PairFactory(
      Provider<NoteStore> firstProvider,
      Provider<SettingsStore> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public VerseRepository get() {
    return providePair(firstProvider.get(), secondProvider.get());
  }

  public static PairFactory create(Provider<NoteStore> firstProvider,
      Provider<SettingsStore> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  /**
   * Throws NullPointerException when AppModule.provideReader returns null. The argument order must
   * match that method.
   */
  public static VerseRepository providePair(NoteStore first, SettingsStore second) {
    return Preconditions.checkNotNull(AppModule.provideReader(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
