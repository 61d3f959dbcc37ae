/*
 * Builds every object the notes screen needs, all typed to Note, from the sort-order interactor
 * and toolbar presenter to the view model and the verse list presenter. Each function makes a new
 * instance on every call and keeps nothing. Whether two collaborators share an object therefore
 * depends only on what their callers pass in. One AnnotationStore<Note> type feeds both
 * interactors.
 */
package app.annotated.notes.di

import app.annotated.di.AnnotatedVersesInteractor
import app.annotated.di.AnnotatedVersesViewModel
import app.annotated.di.VerseListPresenter
import app.annotated.toolbar.AnnotatedVersesToolbarPresenter
import app.annotated.toolbar.SortOrderInteractor
import app.data.AnnotationStore
import app.data.Note
import app.data.SettingsManager
import app.data.VerseRepository
import app.di.ScreenNavigator
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.annotated.notes.NotesActivity

/**
 * Builds the notes screen's collaborators; the factories in this package call it.
 */
object NotesModule {

    fun provideSpinnerModel(): LoadingSpinnerModel = LoadingSpinnerModel()

    fun provideSpinnerPresenter(model: LoadingSpinnerModel): LoadingSpinnerPresenter = LoadingSpinnerPresenter(model)

    fun provideSortOrderInteractor(dataStore: AnnotationStore<Note>): SortOrderInteractor<Note> = SortOrderInteractor(dataStore)

    /**
     * The toolbar title is fixed to the notes string resource, so only the interactor differs
     * between calls.
     */
    fun provideToolbarPresenter(interactor: SortOrderInteractor<Note>): AnnotatedVersesToolbarPresenter<Note> =
        AnnotatedVersesToolbarPresenter(R.string.title_notes, interactor)

    fun provideInteractor(
        dataStore: AnnotationStore<Note>,
        verseRepository: VerseRepository,
        settingsManager: SettingsManager
    ): AnnotatedVersesInteractor<Note> = AnnotatedVersesInteractor(dataStore, verseRepository, settingsManager)

    /**
     * loadingState has the same type that the spinner presenter is built from. The view model and
     * the spinner show one state only when both receive the same model instance.
     */
    fun provideViewModel(
        settingsManager: SettingsManager,
        sortOrderInteractor: SortOrderInteractor<Note>,
        loadingState: LoadingSpinnerModel,
        interactor: AnnotatedVersesInteractor<Note>
    ): AnnotatedVersesViewModel<Note> =
        AnnotatedVersesViewModel(settingsManager, sortOrderInteractor, loadingState, interactor)

    fun providePresenter(
        activity: NotesActivity,
        navigator: ScreenNavigator,
        interactor: AnnotatedVersesInteractor<Note>
    ): VerseListPresenter<Note, AnnotatedVersesInteractor<Note>> =
        VerseListPresenter(activity, navigator, interactor)
}
