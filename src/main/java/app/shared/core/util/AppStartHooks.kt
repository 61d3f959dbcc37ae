/*
 * Provides an empty start-up hook; calling run() has no effect.
 */
package app.shared.core.util

/**
 * Called each time the reading screen starts; the app registers no start-up work here.
 */
object AppStartHooks {

  fun run() {
  }

}
