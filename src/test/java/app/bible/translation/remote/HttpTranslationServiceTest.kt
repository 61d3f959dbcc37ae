/*
 * Tests HttpTranslationService. Against a stub route, the list holds three translations with only
 * NIV bundled. A download reports rising progress through a channel and yields 66 books and 1189
 * chapters. The bundled translation is read from assets while no stub server is running.
 */
package app.bible.translation.remote

import app.bible.translation.TranslationInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.startStubRoute

@RunWith(RobolectricTestRunner::class)
class HttpTranslationServiceTest {
  private val service = HttpTranslationService(RuntimeEnvironment.getApplication())

  @Test
  fun readsListAndZipWithRisingProgressToHundred() = runBlocking {
    val server = startStubRoute()
    try {
      val list = service.fetchTranslations()
      assertEquals(listOf("NIV" to true, "FRP" to false, "ESP" to false), list.map { it.shortName to it.bundled })
      // Unlimited capacity lets fetchTranslation send every value without a reader. Closing the
      // channel after it returns lets toList finish.
      val progress = Channel<Int>(Channel.UNLIMITED)
      val data = service.fetchTranslation(progress, list[1])
      progress.close()
      // Thirteen reports rising from 0 to 100 by integer division; for example, step 5 gives 500 /
      // 12 = 41.
      assertEquals((0..12).map { it * 100 / 12 }, progress.toList())
      assertEquals("Genèse", data.books[0])
      assertEquals(66, data.shortNames.size)
      assertEquals(1189, data.chapters.values.sumOf { it!!.size })
      // Each key is a chapter range. Flattening and sorting the ranges must give 0..1188 exactly
      // once each, so the ranges neither overlap nor leave gaps.
      assertEquals((0..1188).toList(), data.chapters.keys.flatMap { (a, b) -> (a..b).toList() }.sorted())
      // Inside the 0 to 99 range, the first entry's first element is the stub's first line of
      // Genesis 1.
      assertEquals("Genèse 1:1 La lumière du matin se levait sur les collines.", data.chapters[0 to 99]!![0]!![0])
    } finally {
      server.stop(0)
    }
  }

  @Test
  fun bundledTranslationIsReadFromAssetsWithoutRoute() = runBlocking {
    // This test never starts the stub, so a correct read here must come from assets and not from
    // the route.
    System.setProperty("bible.download.route", "http://127.0.0.1:1/")
    val data = service.fetchTranslation(Channel(Channel.UNLIMITED), TranslationInfo.BUNDLED)
    assertEquals("Genesis", data.books[0])
    assertEquals(1189, data.chapters.values.sumOf { it!!.size })
  }
}
