/*
 * Does for highlights what the bookmark module does for bookmarks: each function calls one
 * constructor with its parameters, keeps no state and caches nothing. Inputs chain as data store
 * to sort-order interactor to toolbar presenter, and spinner model to spinner presenter. The
 * store, verse repository and settings make the interactor, and the view model and presenter take
 * those results. Apart from function names, only the Highlight type argument, the title resource
 * and HighlightsActivity differ.
 */
package app.annotated.highlights.di

import app.annotated.di.AnnotatedVersesInteractor
import app.annotated.di.AnnotatedVersesViewModel
import app.annotated.di.VerseListPresenter
import app.annotated.toolbar.AnnotatedVersesToolbarPresenter
import app.annotated.toolbar.SortOrderInteractor
import app.data.AnnotationStore
import app.data.Highlight
import app.data.SettingsManager
import app.data.VerseRepository
import app.di.ScreenNavigator
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity

/**
 * Builds the highlights screen's collaborators; the factories in this package call it.
 */
object HighlightsModule {

    fun provideSpinnerModel(): LoadingSpinnerModel = LoadingSpinnerModel()

    fun provideSpinnerPresenter(model: LoadingSpinnerModel): LoadingSpinnerPresenter = LoadingSpinnerPresenter(model)

    fun provideSortOrderInteractor(dataStore: AnnotationStore<Highlight>): SortOrderInteractor<Highlight> = SortOrderInteractor(dataStore)

    /**
     * The title resource passed here is the only highlight-specific value the toolbar presenter
     * receives.
     */
    fun provideToolbarPresenter(interactor: SortOrderInteractor<Highlight>): AnnotatedVersesToolbarPresenter<Highlight> =
        AnnotatedVersesToolbarPresenter(R.string.title_highlights, interactor)

    fun provideInteractor(
        dataStore: AnnotationStore<Highlight>,
        verseRepository: VerseRepository,
        settingsManager: SettingsManager
    ): AnnotatedVersesInteractor<Highlight> = AnnotatedVersesInteractor(dataStore, verseRepository, settingsManager)

    /**
     * The view model and the spinner presenter share loading state only if the caller passes the
     * same LoadingSpinnerModel here and to provideSpinnerPresenter.
     */
    fun provideViewModel(
        settingsManager: SettingsManager,
        sortOrderInteractor: SortOrderInteractor<Highlight>,
        loadingState: LoadingSpinnerModel,
        interactor: AnnotatedVersesInteractor<Highlight>
    ): AnnotatedVersesViewModel<Highlight> =
        AnnotatedVersesViewModel(settingsManager, sortOrderInteractor, loadingState, interactor)

    /**
     * HighlightsActivity becomes the activity that VerseListPresenter navigates from when a
     * highlight row is tapped.
     */
    fun providePresenter(
        activity: HighlightsActivity,
        navigator: ScreenNavigator,
        interactor: AnnotatedVersesInteractor<Highlight>
    ): VerseListPresenter<Highlight, AnnotatedVersesInteractor<Highlight>> =
        VerseListPresenter(activity, navigator, interactor)
}
