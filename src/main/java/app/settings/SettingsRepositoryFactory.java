package app.settings;

import app.data.Repository;
import app.data.SettingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a SettingsInteractor built from a Repository and a SettingsDataSource. Nothing is
 * cached: each get() asks both providers again.
 */
public final class SettingsRepositoryFactory implements Factory<SettingsInteractor> {
  public final Provider<Repository> repositoryProvider;

  public final Provider<SettingsDataSource> dataSourceProvider;

  public SettingsRepositoryFactory(Provider<Repository> repositoryProvider,
      Provider<SettingsDataSource> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideSettingsRepository(repositoryProvider.get(), dataSourceProvider.get());
  }

  public static SettingsRepositoryFactory create(Provider<Repository> repositoryProvider,
      Provider<SettingsDataSource> dataSourceProvider) {
    return new SettingsRepositoryFactory(repositoryProvider, dataSourceProvider);
  }

  /**
   * Throws NullPointerException with the given message if SettingsInteractorFactory returns null.
   */
  public static SettingsInteractor provideSettingsRepository(Repository repository,
      SettingsDataSource dataSource) {
    return Preconditions.checkNotNull(SettingsInteractorFactory.INSTANCE.provideSettingsRepository(repository, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
