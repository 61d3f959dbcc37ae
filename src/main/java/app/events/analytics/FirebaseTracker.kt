/*
 * Forwards EventBus events to Firebase Analytics, fetching the analytics instance on the first
 * event rather than at construction. Parameters become a Bundle; only String and Long values are
 * accepted, so an Int or Boolean value throws IllegalArgumentException from onEvent.
 */
package app.events.analytics

import android.content.Context
import android.os.Bundle
import app.events.EventListener
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(context: Context): EventListener {

    private val analyticsLazy =
        lazy { FirebaseAnalytics.getInstance(context) }

    private val firebaseAnalytics: FirebaseAnalytics
        get() = analyticsLazy.value

    override fun onEvent(name: String, params: Map<String, Any>?) {
        firebaseAnalytics.logEvent(
            name,
            if (params != null) params.toBundle() else null
        )
    }

    private fun Map<String, Any>.toBundle() = Bundle().also { bundle ->
        forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Long -> bundle.putLong(key, value)
                else -> throw IllegalArgumentException("Unsupported param type, key - $key, value - $value")
            }
        }
    }
}
