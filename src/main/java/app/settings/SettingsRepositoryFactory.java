package app.settings;

import app.data.SettingsManager;
import app.data.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a SettingsInteractor built from a SettingsManager and a UserDataManager. Nothing is
 * cached: each get() asks both providers again.
 */
public final class SettingsRepositoryFactory implements Factory<SettingsInteractor> {
  public final Provider<SettingsManager> repositoryProvider;

  public final Provider<UserDataManager> dataSourceProvider;

  public SettingsRepositoryFactory(Provider<SettingsManager> repositoryProvider,
      Provider<UserDataManager> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SettingsInteractor get() {
    return provideSettingsRepository(repositoryProvider.get(), dataSourceProvider.get());
  }

  public static SettingsRepositoryFactory create(Provider<SettingsManager> repositoryProvider,
      Provider<UserDataManager> dataSourceProvider) {
    return new SettingsRepositoryFactory(repositoryProvider, dataSourceProvider);
  }

  /**
   * Throws NullPointerException with the given message if SettingsInteractorFactory returns null.
   */
  public static SettingsInteractor provideSettingsRepository(SettingsManager repository,
      UserDataManager dataSource) {
    return Preconditions.checkNotNull(SettingsInteractorFactory.INSTANCE.provideSettingsRepository(repository, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
