/*
 * Holds plain construction functions for the bookmark screen. Each takes its collaborators as
 * parameters and calls one constructor, with no state or caching, so whether instances are shared
 * is decided by whoever calls these. Inputs chain as data store to sort-order interactor to
 * toolbar presenter, and spinner model to spinner presenter. The store, verse repository and
 * settings make the interactor, and the view model and the presenter take those results.
 */
package app.annotated.bookmarks.di

import app.annotated.di.AnnotatedVersesInteractor
import app.annotated.di.AnnotatedVersesViewModel
import app.annotated.di.VerseListPresenter
import app.annotated.toolbar.AnnotatedVersesToolbarPresenter
import app.annotated.toolbar.SortOrderInteractor
import app.data.Bookmark
import app.data.AnnotationStore
import app.data.SettingsManager
import app.data.VerseRepository
import app.di.ScreenNavigator
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity

/**
 * Builds the bookmarks screen's collaborators; the factories in this package call it.
 */
object BookmarkModule {

    fun provideSpinnerModel(): LoadingSpinnerModel = LoadingSpinnerModel()

    fun provideLoadingPresenter(model: LoadingSpinnerModel): LoadingSpinnerPresenter =
        LoadingSpinnerPresenter(model)

    fun provideSortOrderInteractor(dataStore: AnnotationStore<Bookmark>): SortOrderInteractor<Bookmark> =
        SortOrderInteractor(dataStore)

    /**
     * The title resource is the only bookmark-specific value handed to the toolbar presenter; the
     * interactor it gets is the generic sort-order one.
     */
    fun provideToolbarPresenter(interactor: SortOrderInteractor<Bookmark>): AnnotatedVersesToolbarPresenter<Bookmark> =
        AnnotatedVersesToolbarPresenter(R.string.title_bookmarks, interactor)

    fun provideInteractor(
        dataStore: AnnotationStore<Bookmark>,
        verseRepository: VerseRepository,
        settingsManager: SettingsManager
    ): AnnotatedVersesInteractor<Bookmark> = AnnotatedVersesInteractor(dataStore, verseRepository, settingsManager)

    /**
     * The view model and the spinner presenter see the same loading state only if the caller
     * passes the same LoadingSpinnerModel to both this function and provideLoadingPresenter.
     */
    fun provideViewModel(
        settingsManager: SettingsManager,
        sortOrderInteractor: SortOrderInteractor<Bookmark>,
        loadingState: LoadingSpinnerModel,
        interactor: AnnotatedVersesInteractor<Bookmark>
    ): AnnotatedVersesViewModel<Bookmark> =
        AnnotatedVersesViewModel(settingsManager, sortOrderInteractor, loadingState, interactor)

    /**
     * BookmarksActivity becomes the activity that VerseListPresenter navigates from when a row is
     * tapped.
     */
    fun providePresenter(
        activity: BookmarksActivity,
        navigator: ScreenNavigator,
        interactor: AnnotatedVersesInteractor<Bookmark>
    ): VerseListPresenter<Bookmark, AnnotatedVersesInteractor<Bookmark>> =
        VerseListPresenter(activity, navigator, interactor)
}
