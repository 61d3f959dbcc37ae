/*
 * The component the App passes itself to, so that its fields get injected.
 */
package app.di

import com.norveza.biblenivbible.App

/**
 * The app-wide DI component; initialize injects the App.
 */
interface AppComponent {

  fun initialize(app: App)

}
