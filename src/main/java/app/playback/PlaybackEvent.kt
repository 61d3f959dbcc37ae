/*
 * Closed set of playback states, each with an optional episode id. The base constructor receives
 * the id without storing it, so it is read through each subclass's own episodeId; Error also
 * carries a nullable exception.
 */
package app.playback

sealed class PlaybackEvent(episodeId: String?){

    data class Other(val episodeId: String? = null) : PlaybackEvent(episodeId)
    data class Playing(val episodeId: String?) : PlaybackEvent(episodeId)
    data class Paused(val episodeId: String?) : PlaybackEvent(episodeId)
    data class Cancelled(val episodeId: String? = null) : PlaybackEvent(episodeId)
    data class Ended(val episodeId: String?) : PlaybackEvent(episodeId)
    data class Error(val episodeId: String?, val exception: Exception?) : PlaybackEvent(episodeId)
}
