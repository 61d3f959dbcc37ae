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
  public final Provider<SyveTiaRepository> repositoryProvider;

  public final Provider<VerseRepository> chapterStoreProvider;

  public final Provider<SettingsManager> settingsRepositoryProvider;

  public SyveTiaViewModelFactory(Provider<SyveTiaRepository> repositoryProvider,
      Provider<VerseRepository> chapterStoreProvider,
      Provider<SettingsManager> settingsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.chapterStoreProvider = chapterStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SyveTiaViewModel get() {
    return newInstance(repositoryProvider.get(), chapterStoreProvider.get(), settingsRepositoryProvider.get());
  }

  public static SyveTiaViewModelFactory create(Provider<SyveTiaRepository> repositoryProvider,
      Provider<VerseRepository> chapterStoreProvider,
      Provider<SettingsManager> settingsRepositoryProvider) {
    return new SyveTiaViewModelFactory(repositoryProvider, chapterStoreProvider, settingsRepositoryProvider);
  }

  public static SyveTiaViewModel newInstance(SyveTiaRepository repository,
      VerseRepository chapterStore, SettingsManager settingsRepository) {
    return new SyveTiaViewModel(repository, chapterStore, settingsRepository);
  }
}
