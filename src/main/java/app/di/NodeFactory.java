package app.di;

import app.data.ReadingProgressReader;
import app.repository.VerseStore;
import app.repository.ReadingProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ReadingProgressReader from a VerseStore and a ReadingProgressRepository. Nothing is cached here, so each get() resolves
 * both providers and calls the module again.
 */
public final class NodeFactory implements Factory<ReadingProgressReader> {
  public final Provider<VerseStore> firstProvider;

  public final Provider<ReadingProgressRepository> secondProvider;

  public NodeFactory(
      Provider<VerseStore> firstProvider,
      Provider<ReadingProgressRepository> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ReadingProgressReader get() {
    return provideNode(firstProvider.get(), secondProvider.get());
  }

  public static NodeFactory create(Provider<VerseStore> firstProvider,
      Provider<ReadingProgressRepository> secondProvider) {
    return new NodeFactory(firstProvider, secondProvider);
  }

  /**
   * Throws NullPointerException if AppModule.provideSyncUseCase returns null.
   */
  public static ReadingProgressReader provideNode(VerseStore first, ReadingProgressRepository second) {
    return Preconditions.checkNotNull(AppModule.provideSyncUseCase(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
