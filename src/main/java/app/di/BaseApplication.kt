/*
 * Application base that, on start, plants a Timber debug tree and registers a Firebase tracker as
 * an EventBus listener.
 */
package app.di

import android.app.Application
import app.events.EventBus
import app.events.analytics.FirebaseTracker
import timber.log.Timber.DebugTree
import timber.log.Timber

abstract class BaseApplication : Application() {

  override fun onCreate() {
    super.onCreate()
    Timber.plant(DebugTree())
    EventBus.addListener(FirebaseTracker(this))
  }

}
