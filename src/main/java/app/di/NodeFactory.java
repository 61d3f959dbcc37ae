package app.di;

import app.di.data.Node;
import app.di.data.source.NoteStore;
import app.di.data.source.SearchIndex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Node from a NoteStore and a SearchIndex. Nothing is cached here, so each get() resolves
 * both providers and calls the module again.
 */
public final class NodeFactory implements Factory<Node> {
  public final Provider<NoteStore> firstProvider;

  public final Provider<SearchIndex> secondProvider;

  public NodeFactory(
      Provider<NoteStore> firstProvider,
      Provider<SearchIndex> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Node get() {
    return provideNode(firstProvider.get(), secondProvider.get());
  }

  public static NodeFactory create(Provider<NoteStore> firstProvider,
      Provider<SearchIndex> secondProvider) {
    return new NodeFactory(firstProvider, secondProvider);
  }

  /**
   * Throws NullPointerException if AppModule.provideSyncUseCase returns null.
   */
  public static Node provideNode(NoteStore first, SearchIndex second) {
    return Preconditions.checkNotNull(AppModule.provideSyncUseCase(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
