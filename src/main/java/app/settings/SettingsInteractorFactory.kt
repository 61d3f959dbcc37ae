package app.settings

import app.data.AppPreferences
import app.data.SettingsManager
import app.data.UserDataManager as SettingsRepository
import com.norveza.biblenivbible.settings.SettingsActivity

/**
 * Each call builds a new instance and caches nothing. To share one interactor, pass the same
 * instance to both provideSettingsViewModel and provideSettingsHelper.
 */
object SettingsInteractorFactory {

        fun provideSettingsRepository(repository: SettingsManager, settingsRepository: SettingsRepository): SettingsInteractor {
            return SettingsInteractor(repository, settingsRepository)
        }

        fun provideSettingsViewModel(activity: SettingsActivity, interactor: SettingsInteractor, appPreferences: AppPreferences): SettingsViewModel {
            return SettingsViewModel(activity, interactor, appPreferences)
        }

        fun provideSettingsHelper(interactor: SettingsInteractor): StrongNumberListViewModel {
            return StrongNumberListViewModel(interactor)
        }
}
