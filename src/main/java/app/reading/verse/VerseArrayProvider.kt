/*
 * Supplies a new all-null array sized to the holder's flow count.
 */
package app.reading.verse

class VerseArrayProvider(private val holder: CombineHolder) : Function0<Array<Any?>> {
    override fun invoke() = arrayOfNulls<Any>(holder.flows.size)
}
