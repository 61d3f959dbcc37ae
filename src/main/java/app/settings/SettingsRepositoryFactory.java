package app.settings;

import app.data.Repository;
import app.data.BibleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a SettingsInteractor built from a Repository and a BibleRepository. Nothing is
 * cached: each get() asks both providers again.
 */
public final class SettingsRepositoryFactory implements Factory<SettingsInteractor> {
  public final Provider<Repository> repositoryProvider;

  public final Provider<BibleRepository> dataSourceProvider;

  public SettingsRepositoryFactory(Provider<Repository> repositoryProvider,
      Provider<BibleRepository> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideSettingsRepository(repositoryProvider.get(), dataSourceProvider.get());
  }

  public static SettingsRepositoryFactory create(Provider<Repository> repositoryProvider,
      Provider<BibleRepository> dataSourceProvider) {
    return new SettingsRepositoryFactory(repositoryProvider, dataSourceProvider);
  }

  /**
   * Throws NullPointerException with the given message if SettingsInteractorFactory returns null.
   */
  public static SettingsInteractor provideSettingsRepository(Repository repository,
      BibleRepository dataSource) {
    return Preconditions.checkNotNull(SettingsInteractorFactory.INSTANCE.provideSettingsRepository(repository, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
