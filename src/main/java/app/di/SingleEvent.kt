/*
 * Wraps a value that can be taken once; later reads return null.
 */
package app.di

open class SingleEvent<out T>(private val content: T) {
  private var consumed = false

  fun getContentIfNotHandled(): T? {
    return if (consumed) null
    else {
      consumed = true
      content
    }
  }
}
