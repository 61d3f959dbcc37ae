package app.translation.manage

import app.data.BookmarkRepository
import app.data.Repository
import app.data.VerseRepository
import com.norveza.biblenivbible.translations.TranslationManagementActivity

object TranslationScreenFactory {

    /**
     * Each call returns a new selection. Pass one instance to both createSelectionState and
     * createInteractor if they must share it.
     */
    fun createDefaultState(): TranslationSelection {
        return TranslationSelection()
    }

    fun createSelectionState(selection: TranslationSelection): TranslationScreenState {
        return TranslationScreenState(selection = selection)
    }

    /**
     * This builds the list interactor. orderBooks is passed as preferences and quickScanActivity
     * as syncApi.
     */
    fun createScreenState(
            screenTranslation: VerseRepository,
            orderBooks: BookmarkRepository,
            quickScanActivity: Repository,
    ): TranslationListInteractor {
        return TranslationListInteractor(
                screenTranslation = screenTranslation,
                preferences = orderBooks,
                syncApi = quickScanActivity,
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
            syncApi: Repository,
            selection: TranslationSelection,
            listInteractor: TranslationListInteractor,
    ): TranslationSyncInteractor {
        return TranslationSyncInteractor(
                syncApi = syncApi,
                selection = selection,
                listInteractor = listInteractor,
        )
    }
}
