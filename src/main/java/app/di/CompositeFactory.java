package app.di;

import app.data.Bookmark;
import app.data.UserDataManager;
import app.data.Highlight;
import app.data.Note;
import app.repository.ReadingProgressRepository;
import app.repository.VerseAnnotationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UserDataManager from the Bookmark, Highlight and Note repositories plus the ReadingProgressRepository. The
 * generic types keep the three repository arguments from being swapped unnoticed.
 */
public final class CompositeFactory implements Factory<UserDataManager> {
  public final Provider<VerseAnnotationRepository<Bookmark>> firstProvider;

  public final Provider<VerseAnnotationRepository<Highlight>> secondProvider;

  public final Provider<VerseAnnotationRepository<Note>> thirdProvider;

  public final Provider<ReadingProgressRepository> fourthProvider;

  public CompositeFactory(
      Provider<VerseAnnotationRepository<Bookmark>> firstProvider,
      Provider<VerseAnnotationRepository<Highlight>> secondProvider,
      Provider<VerseAnnotationRepository<Note>> thirdProvider,
      Provider<ReadingProgressRepository> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * All four providers are resolved on every call. Java evaluates the arguments left to right, so
   * the order is bookmarks, highlights, notes, then the search index.
   */
  @Override
  public UserDataManager get() {
    return provideComposite(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static CompositeFactory create(Provider<VerseAnnotationRepository<Bookmark>> firstProvider,
      Provider<VerseAnnotationRepository<Highlight>> secondProvider,
      Provider<VerseAnnotationRepository<Note>> thirdProvider,
      Provider<ReadingProgressRepository> fourthProvider) {
    return new CompositeFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Throws NullPointerException when AppModule.provideRepository returns null.
   */
  public static UserDataManager provideComposite(VerseAnnotationRepository<Bookmark> first,
      VerseAnnotationRepository<Highlight> second, VerseAnnotationRepository<Note> third,
      ReadingProgressRepository fourth) {
    return Preconditions.checkNotNull(AppModule.provideRepository(first, second, third, fourth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
