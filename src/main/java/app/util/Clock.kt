/*
 * Single access point for the current wall-clock time in milliseconds.
 */
package app.util

object Clock {
    fun currentTimeMillis() = System.currentTimeMillis()
}
