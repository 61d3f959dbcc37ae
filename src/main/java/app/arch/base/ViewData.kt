/*
 * Immutable holder pairing a Status code with optional data and an exception. Instances come only
 * from the companion factories, and equality compares all three fields.
 */
package app.arch.base

class ViewData<out T> private constructor(
    val status: Int,
    val data: T?,
    val exception: Throwable?
) {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ViewData<*> -> false
        else -> status == other.status && data == other.data && exception == other.exception
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Null data or a null exception hashes to 0 through Kotlin's nullable hashCode, which
        // agrees with equals on nulls.
        result = 31 * result + data.hashCode()
        result = 31 * result + exception.hashCode()
        return result
    }

    override fun toString() = "ViewData(status=$status, data=$data, exception=$exception)"

    companion object {

        fun <T> loading(data: T? = null) = ViewData(Status.loading, data, null)

        fun <T> error(data: T? = null, exception: Throwable? = null) =
            ViewData(Status.error, data, exception)

        fun <T> success(data: T?) = ViewData(Status.success, data, null)

    }

}
