package app.playback

/**
 * One playable recording: AudioService streams uri and shows title.
 */
data class Episode(val episodeId: String, val title: String, val uri: String)
