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
public final class TextFactory implements Factory<StrongNumberManager> {
  public final Provider<StrongNumberRepository> provider;

  public TextFactory(Provider<StrongNumberRepository> provider) {
    this.provider = provider;
  }

  @Override
  public StrongNumberManager get() {
    return provideText(provider.get());
  }

  public static TextFactory create(Provider<StrongNumberRepository> provider) {
    return new TextFactory(provider);
  }

  /**
   * Throws NullPointerException when AppModule.provideVerseSource returns null.
   */
  public static StrongNumberManager provideText(StrongNumberRepository instance) {
    return Preconditions.checkNotNull(AppModule.provideVerseSource(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
