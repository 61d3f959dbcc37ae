package app.bible.translation.remote

import java.io.InputStream
import java.net.URL

private const val DownloadRoute = "https://api-v3.bible-downloads.example/bible/download/"

object BibleDownloader {

    fun openDownloadStream(file: String): InputStream {
        val connection = URL(DownloadRoute + file).openConnection()
        // Both connect and read give up after 30 seconds instead of blocking indefinitely.
        connection.connectTimeout = 30 * 1000
        connection.readTimeout = 30 * 1000
        return connection.getInputStream()
    }

}
