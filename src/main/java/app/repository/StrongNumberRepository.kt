/*
 * Reads Strong number data from local storage and downloads it from a remote source, reporting
 * progress as a flow of integers. The index and text downloads run concurrently, and each writes
 * its own progress into a conflated channel. The two channels are combined into one weighted
 * percentage. The flow then emits 100 when both downloads finish and 101 after the database save,
 * and finally dispatches an event with the download and install times.
 */
package app.repository

import app.data.VerseIndex
import app.events.EventBus
import app.logger.Log
import app.annotation.storage.StrongNumberStorage
import app.repository.remote.StrongNumberRemoteSource
import app.util.Clock
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn

class StrongNumberRepository(private val database: StrongNumberStorage, private val remoteSource: StrongNumberRemoteSource) {
    companion object {
        private val TAG = StrongNumberRepository::class.java.simpleName
    }

    suspend fun getStrongNumber(id: String) = database.getStrongNumber(id)

    suspend fun getStrongNumbersForVerse(index: VerseIndex) = database.getStrongNumbersForVerse(index)

    suspend fun getVersesByStrongNumber(id: String) = database.getVersesByStrongNumber(id)

    fun downloadStrongNumber(): Flow<Int> {
        // Conflated, so a slow collector only sees the newest progress value from each source.
        val indexEvent = Channel<Int>(Channel.CONFLATED)
        val strongDataEvent = Channel<Int>(Channel.CONFLATED)

        return downloadStrongNumber(indexEvent, strongDataEvent)
    }

    fun downloadStrongNumber(indexEvent: Channel<Int>, strongDataEvent: Channel<Int>): Flow<Int> = channelFlow<Int> {
        val startTime = Clock.currentTimeMillis()
        Log.i(TAG, "Start downloading Strong number")

        // Seeding both with 0 lets combine emit before either source reports, since combine waits
        // for one value from each; after that, index 50 and texts 100 give 50*0.9 + 100*0.1 = 55.
        indexEvent.offer(0)
        strongDataEvent.offer(0)

        // overall progress: indexes weigh 90%, Strong number texts 10%
        indexEvent.consumeAsFlow().combine(strongDataEvent.consumeAsFlow()) { indexProgress, strongDataProgress ->
            offer((indexProgress * 0.9 + strongDataProgress * 0.1).toInt())
        }.launchIn(this)

        // Indexes are fetched in a child coroutine while the texts are fetched here, so both
        // progress channels move together and the await joins them.
        val indexDownloadJob = async { remoteSource.fetchIndexes(indexEvent) }
        val strongNumbers = remoteSource.fetchStrongNumbers(strongDataEvent)

        val indexes = indexDownloadJob.await()
        Log.i(TAG, "Strong number downloaded")
        val midTime = Clock.currentTimeMillis()

        // Closing both channels completes their flows, which ends the combined progress before 100
        // is sent.
        indexEvent.close()
        strongDataEvent.close()
        offer(100)

        database.saveStrongNumbers(indexes.verseToStrongNumbers, indexes.strongNumberToVerses, strongNumbers.texts)
        Log.i(TAG, "Strong number saved to database")
        val endTime = Clock.currentTimeMillis()
        // 101 signals that the data is also saved
        offer(101)

        EventBus.dispatch("download_strong_number", mapOf(
            "download_time" to midTime - startTime,
            "install_time" to endTime - midTime))
    }
}
