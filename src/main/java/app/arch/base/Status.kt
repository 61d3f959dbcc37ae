package app.arch.base

// Status codes carried by ViewData
object Status {
    /**
     * Plain Int codes; recreate throws IllegalStateException for any other value.
     */
    const val success = 0
    const val error = 1
    const val loading = 2
}
