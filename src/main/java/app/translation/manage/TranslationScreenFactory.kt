package app.translation.manage

import app.data.TranslationManager
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.translations.TranslationManagementActivity

object TranslationScreenFactory {

    /**
     * Each call returns a new spinner model. Pass one instance to both createSpinnerPresenter and
     * createViewModel if they must share it.
     */
    fun createSpinnerModel(): LoadingSpinnerModel {
        return LoadingSpinnerModel()
    }

    fun createSpinnerPresenter(spinnerModel: LoadingSpinnerModel): LoadingSpinnerPresenter {
        return LoadingSpinnerPresenter(spinnerModel)
    }

    /**
     * This builds the list interactor. translationManager is passed as the downloader and
     * settingsManager as the settings manager.
     */
    fun createListInteractor(
            verseRepository: VerseRepository,
            translationManager: TranslationManager,
            settingsManager: SettingsManager,
    ): TranslationListInteractor {
        return TranslationListInteractor(
                verseRepository = verseRepository,
                downloader = translationManager,
                settingsManager = settingsManager,
        )
    }

    fun createPresenter(
            activity: TranslationManagementActivity,
            interactor: TranslationListInteractor,
    ): TranslationPresenter {
        return TranslationPresenter(
                activity = activity,
                interactor = interactor,
        )
    }

    /**
     * The view model depends on the list interactor, so create that one first.
     */
    fun createViewModel(
            settingsManager: SettingsManager,
            spinnerModel: LoadingSpinnerModel,
            listInteractor: TranslationListInteractor,
    ): TranslationViewModel {
        return TranslationViewModel(
                settingsManager = settingsManager,
                spinnerModel = spinnerModel,
                listInteractor = listInteractor,
        )
    }
}
