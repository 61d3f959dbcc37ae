package app.strongnumber.di

import app.di.ScreenNavigator
import app.data.StrongNumberManager
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity

/**
 * Presenter and controller each take a LoadingSpinnerModel. Passing them the same instance lets
 * them share one spinner state.
 */
object StrongNumberListModule {

    fun provideInitialState() = LoadingSpinnerModel()

    fun provideSource(
        state: LoadingSpinnerModel
    ): LoadingSpinnerPresenter = LoadingSpinnerPresenter(state)

    fun provideInteractor(
        dataSource: StrongNumberManager,
        bibleRepository: VerseRepository,
        repository: SettingsManager
    ): StrongNumberListInteractor =
        StrongNumberListInteractor(dataSource, bibleRepository, repository)

    /**
     * Give the router and the controller the same interactor, since each instance owns its own
     * translation channel.
     */
    fun provideRouter(
        activity: StrongNumberListActivity,
        navigator: ScreenNavigator,
        interactor: StrongNumberListInteractor
    ): StrongNumberPresenter =
        StrongNumberPresenter(activity, navigator, interactor)

    fun provideListController(
        repository: SettingsManager,
        state: LoadingSpinnerModel,
        interactor: StrongNumberListInteractor
    ): StrongNumberView =
        StrongNumberView(repository, state, interactor)
}
