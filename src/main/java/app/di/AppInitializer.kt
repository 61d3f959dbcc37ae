package app.di

import com.norveza.biblenivbible.App

/**
 * One startup step that runs against the App.
 */
interface AppInitializer {

  fun initialize(app: App)

}
