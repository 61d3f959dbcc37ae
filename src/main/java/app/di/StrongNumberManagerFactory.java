/*
 * Dagger factory for StrongNumberManager. The constructor and create() store the repository
 * provider without resolving it. get() resolves it and routes through the static
 * provideStrongNumberManager, which calls AppModule.provideStrongNumberManager and checks the
 * result for null before returning it.
 */
package app.di;

import app.data.StrongNumberManager;
import app.repository.StrongNumberRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StrongNumberManager from a StrongNumberRepository. Each get() asks the provider anew,
 * so whether instances are shared depends on that provider.
 */
public final class StrongNumberManagerFactory implements Factory<StrongNumberManager> {
  public final Provider<StrongNumberRepository> provider;

  public StrongNumberManagerFactory(Provider<StrongNumberRepository> provider) {
    this.provider = provider;
  }

  @Override
  public StrongNumberManager get() {
    // Nothing is cached here: two get() calls make two AppModule calls and return whatever that
    // method returns each time.
    return provideStrongNumberManager(provider.get());
  }

  public static StrongNumberManagerFactory create(Provider<StrongNumberRepository> provider) {
    return new StrongNumberManagerFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideStrongNumberManager returns null.
   */
  public static StrongNumberManager provideStrongNumberManager(StrongNumberRepository instance) {
    return Preconditions.checkNotNull(AppModule.provideStrongNumberManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
