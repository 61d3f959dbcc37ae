/*
 * Holds a nullable lifecycle state and an untyped queue value, both publicly settable.
 */
package app.viewmodel

import androidx.lifecycle.Lifecycle

class ViewModelHolder {
  var state: Lifecycle.State? = null
  var queue: Any? = null

  fun clear() {
    throw NullPointerException()
  }

}
