/*
 * Holds the plain construction functions for the settings screen's interactor, view model and
 * host. SettingsHostFactory and SettingsInteractorFactory delegate to them.
 */
package app.settings

import app.data.AppPreferences
import app.data.SettingsManager
import app.data.UserDataManager
import com.norveza.biblenivbible.settings.SettingsActivity

/**
 * Each call builds a new instance and caches nothing. To share one interactor, pass the same
 * instance to both provideSettingsViewModel and provideSettingsHost.
 */
object SettingsModule {

        fun provideSettingsInteractor(settingsManager: SettingsManager, userDataManager: UserDataManager): SettingsInteractor {
            return SettingsInteractor(settingsManager, userDataManager)
        }

        /**
         * The view model gets its default Main dispatcher.
         */
        fun provideSettingsViewModel(activity: SettingsActivity, interactor: SettingsInteractor, appPreferences: AppPreferences): SettingsViewModel {
            return SettingsViewModel(activity, interactor, appPreferences)
        }

        fun provideSettingsHost(interactor: SettingsInteractor): SettingsHost {
            // The host gets its default Main dispatcher.
            return SettingsHost(interactor)
        }
}
