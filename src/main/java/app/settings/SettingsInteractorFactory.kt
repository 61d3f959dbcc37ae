package app.settings

import app.data.AppPreferences
import app.data.Repository
import app.data.BibleRepository as SettingsRepository
import com.norveza.biblenivbible.settings.SettingsActivity

/**
 * Each call builds a new instance and caches nothing. To share one interactor, pass the same
 * instance to both provideSettingsViewModel and provideSettingsHelper.
 */
object SettingsInteractorFactory {

        fun provideSettingsRepository(repository: Repository, settingsRepository: SettingsRepository): SettingsInteractor {
            return SettingsInteractor(repository, settingsRepository)
        }

        fun provideSettingsViewModel(activity: SettingsActivity, interactor: SettingsInteractor, appPreferences: AppPreferences): SettingsViewModel {
            return SettingsViewModel(activity, interactor, appPreferences)
        }

        fun provideSettingsHelper(interactor: SettingsInteractor): StrongNumberListViewModel {
            return StrongNumberListViewModel(interactor)
        }
}
