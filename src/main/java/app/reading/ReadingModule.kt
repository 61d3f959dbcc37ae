/*
 * Factory functions that wire the reading screen together. Interactors take the data managers and
 * repositories. Presenters take the ReadingActivity, usually a ScreenNavigator, and the interactor
 * they drive, while provideReadingViewModel takes all four interactors plus the repositories. Each
 * function only calls a constructor, so any sharing of instances is decided by whoever calls these
 * functions.
 */
package app.reading

import app.data.Bookmark
import app.data.TranslationManager
import app.data.AnnotationStore
import app.data.Highlight
import app.data.StrongNumberManager
import app.data.Note
import app.data.SettingsManager
import app.data.ReadingProgressReader
import app.data.VerseRepository
import app.di.ScreenNavigator
import app.reading.chapter.ChapterListPresenter
import app.reading.chapter.ChapterListInteractor
import app.reading.detail.VerseDetailInteractor
import app.reading.detail.VerseDetailPresenter
import app.reading.search.SearchButtonModel
import app.reading.search.SearchButtonPresenter
import app.reading.toolbar.ReadingToolbarPresenter
import app.reading.toolbar.ReadingToolbarInteractor
import app.reading.verse.VerseInteractor
import app.reading.verse.VersePresenter
import com.norveza.biblenivbible.reading.ReadingActivity

/**
 * Builds the reading and chapter list screens' objects; VersePresenterFactory and
 * DaggerAppComponent call it.
 */
object ReadingModule {

  /**
   * VersePresenterFactory calls this through ReadingModule.INSTANCE and null-checks the result.
   */
  fun provideVersePresenter(activity: ReadingActivity, interactor: VerseInteractor): VersePresenter =
    VersePresenter(activity, interactor)

  // The reading and chapter list screens' other objects, for DaggerAppComponent.
  fun provideReadingToolbarInteractor(verses: VerseRepository, translations: TranslationManager) =
    ReadingToolbarInteractor(verses, translations)

  fun provideChapterListInteractor(verses: VerseRepository) = ChapterListInteractor(verses)

  fun provideChapterListPresenter(model: ChapterListInteractor) = ChapterListPresenter(model)

  /**
   * The three AnnotationStore arguments differ only by type argument, so their order must match
   * the VerseInteractor constructor: bookmarks, highlights, notes.
   */
  fun provideVerseInteractor(verses: VerseRepository, bookmarks: AnnotationStore<Bookmark>,
    highlights: AnnotationStore<Highlight>, notes: AnnotationStore<Note>, settings: SettingsManager) =
    VerseInteractor(verses, bookmarks, highlights, notes, settings)

  /**
   * Seven arguments are passed straight through, so changing VerseDetailInteractor's parameter
   * order means changing this call too.
   */
  fun provideVerseDetailInteractor(translations: TranslationManager, verses: VerseRepository,
    bookmarks: AnnotationStore<Bookmark>, highlights: AnnotationStore<Highlight>, notes: AnnotationStore<Note>,
    strongNumbers: StrongNumberManager, settings: SettingsManager) =
    VerseDetailInteractor(translations, verses, bookmarks, highlights, notes, strongNumbers, settings)

  /**
   * ReadingViewModel passes the four interactors as one list to SettingsAwarePresenter and
   * forwards events between the verse and detail interactors given here.
   */
  fun provideReadingViewModel(verses: VerseRepository, progress: ReadingProgressReader, settings: SettingsManager,
    toolbarInteractor: ReadingToolbarInteractor, chapters: ChapterListInteractor, verseInteractor: VerseInteractor,
    detailInteractor: VerseDetailInteractor) =
    ReadingViewModel(verses, progress, settings, toolbarInteractor, chapters, verseInteractor, detailInteractor)

  /**
   * The toolbar, search button and verse detail presenters all take the activity and a
   * ScreenNavigator so they can open other screens from it.
   */
  fun provideToolbarPresenter(activity: ReadingActivity, navigator: ScreenNavigator, model: ReadingToolbarInteractor) =
    ReadingToolbarPresenter(activity, navigator, model)

  fun provideSearchButtonModel(settings: SettingsManager) = SearchButtonModel(settings)

  fun provideSearchButtonPresenter(activity: ReadingActivity, navigator: ScreenNavigator, model: SearchButtonModel) =
    SearchButtonPresenter(activity, navigator, model)

  fun provideVerseDetailPresenter(activity: ReadingActivity, navigator: ScreenNavigator, interactor: VerseDetailInteractor) =
    VerseDetailPresenter(activity, navigator, interactor)
}
