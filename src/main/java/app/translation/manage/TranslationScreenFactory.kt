package app.translation.manage

import app.data.TranslationManager
import app.data.SettingsManager
import app.data.VerseRepository
import app.presenter.spinner.LoadingSpinnerModel
import app.presenter.spinner.LoadingSpinnerPresenter
import com.norveza.biblenivbible.translations.TranslationManagementActivity

object TranslationScreenFactory {

    /**
     * Each call returns a new selection. Pass one instance to both createSelectionState and
     * createInteractor if they must share it.
     */
    fun createDefaultState(): LoadingSpinnerModel {
        return LoadingSpinnerModel()
    }

    fun createSelectionState(selection: LoadingSpinnerModel): LoadingSpinnerPresenter {
        return LoadingSpinnerPresenter(selection)
    }

    /**
     * This builds the list interactor. orderBooks is passed as the downloader and
     * quickScanActivity as the settings repository.
     */
    fun createScreenState(
            screenTranslation: VerseRepository,
            orderBooks: TranslationManager,
            quickScanActivity: SettingsManager,
    ): TranslationListInteractor {
        return TranslationListInteractor(
                _verseRepository = screenTranslation,
                downloader = orderBooks,
                repository = quickScanActivity,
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
     * The sync interactor depends on the list interactor, so create that one first.
     */
    fun createInteractor(
            syncApi: SettingsManager,
            selection: LoadingSpinnerModel,
            listInteractor: TranslationListInteractor,
    ): TranslationInteractor {
        return TranslationInteractor(
                syncApi = syncApi,
                selection = selection,
                listInteractor = listInteractor,
        )
    }
}
