package app.strongnumber.di

import app.di.ScreenNavigator
import app.data.StrongNumberManager
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity

/**
 * The spinner presenter and the view model each take a LoadingSpinnerModel. Passing them the
 * same instance lets them share one spinner state.
 */
object StrongNumberListModule {

    fun provideSpinnerModel() = LoadingSpinnerModel()

    fun provideSpinnerPresenter(
        spinnerModel: LoadingSpinnerModel
    ): LoadingSpinnerPresenter = LoadingSpinnerPresenter(spinnerModel)

    fun provideInteractor(
        strongNumbers: StrongNumberManager,
        verseRepository: VerseRepository,
        settingsManager: SettingsManager
    ): StrongNumberListInteractor =
        StrongNumberListInteractor(strongNumbers, verseRepository, settingsManager)

    /**
     * Give the presenter and the view model the same interactor, since each instance owns its own
     * translation channel.
     */
    fun providePresenter(
        activity: StrongNumberListActivity,
        navigator: ScreenNavigator,
        interactor: StrongNumberListInteractor
    ): StrongNumberPresenter =
        StrongNumberPresenter(activity, navigator, interactor)

    fun provideViewModel(
        settingsManager: SettingsManager,
        spinnerModel: LoadingSpinnerModel,
        interactor: StrongNumberListInteractor
    ): StrongNumberViewModel =
        StrongNumberViewModel(settingsManager, spinnerModel, interactor)
}
