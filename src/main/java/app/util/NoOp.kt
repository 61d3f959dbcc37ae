/*
 * An empty function for places that need a callable doing nothing.
 */
package app.util

fun noOp() {}
