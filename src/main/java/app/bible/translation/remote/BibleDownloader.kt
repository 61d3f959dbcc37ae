package app.bible.translation.remote

import java.io.InputStream
import java.net.URL

private const val DownloadRoute = "https://api-v3.bible-downloads.example/bible/download/"

object BibleDownloader {

    /**
     * The route's base URL, ending in "/". The system property bible.download.route points it
     * elsewhere, e.g. at the stub route on this machine: -Dbible.download.route=http://127.0.0.1:8089/
     */
    val route: String get() = System.getProperty("bible.download.route", DownloadRoute)

    /**
     * A chapter's audio on the route, book and chapter counted from 0: audio/0_0.wav is Genesis 1.
     */
    fun chapterAudioUrl(bookIndex: Int, chapterIndex: Int) = route + "audio/" + bookIndex + "_" + chapterIndex + ".wav"

    fun openDownloadStream(file: String): InputStream {
        val connection = URL(route + file).openConnection()
        // Both connect and read give up after 30 seconds instead of blocking indefinitely.
        connection.connectTimeout = 30 * 1000
        connection.readTimeout = 30 * 1000
        return connection.getInputStream()
    }

}
