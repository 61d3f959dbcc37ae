/*
 * Dagger factory for SyveTiaViewModel, built from a SyveTiaRepository, a VerseRepository and a
 * SettingsManager. The constructor and create() store the three providers, and get() resolves them
 * in that order and hands them to newInstance, which calls the view model's constructor directly.
 * Unlike the module-backed factories, no null check is made, since a constructor call never
 * returns null.
 */
package app.di.syvetia;

import app.data.SettingsManager;
import app.data.SyveTiaRepository;
import app.data.VerseRepository;
import app.syvetia.SyveTiaViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SyveTiaViewModel on every get(); the ViewModelStore keeps the one in use.
 */
public final class SyveTiaViewModelFactory implements Factory<SyveTiaViewModel> {
  public final Provider<SyveTiaRepository> syveTiaRepositoryProvider;

  public final Provider<VerseRepository> verseRepositoryProvider;

  public final Provider<SettingsManager> settingsManagerProvider;

  public SyveTiaViewModelFactory(Provider<SyveTiaRepository> syveTiaRepositoryProvider,
      Provider<VerseRepository> verseRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.syveTiaRepositoryProvider = syveTiaRepositoryProvider;
    this.verseRepositoryProvider = verseRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SyveTiaViewModel get() {
    return newInstance(syveTiaRepositoryProvider.get(), verseRepositoryProvider.get(), settingsManagerProvider.get());
  }

  public static SyveTiaViewModelFactory create(Provider<SyveTiaRepository> syveTiaRepositoryProvider,
      Provider<VerseRepository> verseRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SyveTiaViewModelFactory(syveTiaRepositoryProvider, verseRepositoryProvider, settingsManagerProvider);
  }

  /**
   * Static so resolved values can be passed in without a factory; the argument order must match
   * the SyveTiaViewModel constructor.
   */
  public static SyveTiaViewModel newInstance(SyveTiaRepository repository,
      VerseRepository verseRepository, SettingsManager settingsManager) {
    return new SyveTiaViewModel(repository, verseRepository, settingsManager);
  }
}
