/*
 * Thin wrapper that sets the Timber tag on every call. i and e take an optional throwable that
 * defaults to null and is passed along with the message.
 */
package app.logger

import timber.log.Timber

/**
 * The app's one logger; it writes through Timber, which BaseApplication plants.
 */
object Log {

  fun d(tag: String, message: String) {
    Timber.tag(tag).d(message)
  }

  fun i(tag: String, message: String, throwable: Throwable? = null) {
    Timber.tag(tag).i(throwable, message)
  }

  fun e(tag: String, message: String, throwable: Throwable? = null) {
    Timber.tag(tag).e(throwable, message)
  }

}
