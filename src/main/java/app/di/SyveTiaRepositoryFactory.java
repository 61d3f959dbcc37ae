package app.di;

import android.content.Context;

import app.data.SyveTiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SyveTiaRepository from a Context. Each get() resolves the provider and calls the
 * module again.
 */
public final class SyveTiaRepositoryFactory implements Factory<SyveTiaRepository> {
  public final Provider<Context> provider;

  public SyveTiaRepositoryFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public SyveTiaRepository get() {
    return provideSyveTiaRepository(provider.get());
  }

  public static SyveTiaRepositoryFactory create(Provider<Context> provider) {
    return new SyveTiaRepositoryFactory(provider);
  }

  /**
   * Throws NullPointerException with the given message when AppModule.provideSyveTiaRepository returns
   * null.
   */
  public static SyveTiaRepository provideSyveTiaRepository(Context instance) {
    return Preconditions.checkNotNull(AppModule.provideSyveTiaRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
