package app.settings

import app.data.AppPreferences
import app.data.Repository
import app.data.SettingsRepository
import com.norveza.biblenivbible.settings.SettingsActivity

/**
 * Each call builds a new instance and caches nothing. To share one interactor, pass the same
 * instance to both createPresenter and createViewModel.
 */
object SettingsInteractorFactory {

        fun createInteractor(repository: Repository, settingsRepository: SettingsRepository): SettingsInteractor {
            return SettingsInteractor(repository, settingsRepository)
        }

        fun createPresenter(activity: SettingsActivity, interactor: SettingsInteractor, appPreferences: AppPreferences): SettingsPresenter {
            return SettingsPresenter(activity, interactor, appPreferences)
        }

        fun createViewModel(interactor: SettingsInteractor): StrongNumberListViewModel {
            return StrongNumberListViewModel(interactor)
        }
}
