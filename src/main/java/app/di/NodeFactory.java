package app.di;

import app.data.SyncUseCase;
import app.repository.VerseStore;
import app.repository.SearchIndex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SyncUseCase from a VerseStore and a SearchIndex. Nothing is cached here, so each get() resolves
 * both providers and calls the module again.
 */
public final class NodeFactory implements Factory<SyncUseCase> {
  public final Provider<VerseStore> firstProvider;

  public final Provider<SearchIndex> secondProvider;

  public NodeFactory(
      Provider<VerseStore> firstProvider,
      Provider<SearchIndex> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SyncUseCase get() {
    return provideNode(firstProvider.get(), secondProvider.get());
  }

  public static NodeFactory create(Provider<VerseStore> firstProvider,
      Provider<SearchIndex> secondProvider) {
    return new NodeFactory(firstProvider, secondProvider);
  }

  /**
   * Throws NullPointerException if AppModule.provideSyncUseCase returns null.
   */
  public static SyncUseCase provideNode(VerseStore first, SearchIndex second) {
    return Preconditions.checkNotNull(AppModule.provideSyncUseCase(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
