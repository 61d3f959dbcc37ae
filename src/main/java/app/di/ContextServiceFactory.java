package app.di;

import android.content.Context;

import app.di.data.source.SettingsStore;
import app.di.data.source.local.database.store.LocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsStore from a Context and a LocalStore. Both are resolved on every get(), the
 * Context first.
 */
public final class ContextServiceFactory implements Factory<SettingsStore> {
  public final Provider<Context> context;

  public final Provider<LocalStore> provider;

  public ContextServiceFactory(Provider<Context> context, Provider<LocalStore> provider) {
    this.context = context;
    this.provider = provider;
  }

  @Override
  public SettingsStore get() {
    return provideContextService(context.get(), provider.get());
  }

  public static ContextServiceFactory create(Provider<Context> context,
      Provider<LocalStore> provider) {
    return new ContextServiceFactory(context, provider);
  }

  /**
   * Goes through RepositoryModule.instance.provideSettingsStore. A null result throws
   * NullPointerException.
   */
  public static SettingsStore provideContextService(Context first, LocalStore second) {
    return Preconditions.checkNotNull(RepositoryModule.instance.provideSettingsStore(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
