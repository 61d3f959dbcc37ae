package app.di;

import app.data.SettingsManager;
import app.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsManager built from a SettingsRepository. Each get() resolves the provider and calls
 * the module again.
 */
public final class RecordFactory implements Factory<SettingsManager> {
  public final Provider<SettingsRepository> provider;

  public RecordFactory(Provider<SettingsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsManager get() {
    return provideRecord(provider.get());
  }

  public static RecordFactory create(Provider<SettingsRepository> provider) {
    return new RecordFactory(provider);
  }

  /**
   * A null from AppModule.provideChapterSource fails here with NullPointerException.
   */
  public static SettingsManager provideRecord(SettingsRepository instance) {
    return Preconditions.checkNotNull(AppModule.provideChapterSource(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
