/*
 * Runs under native graphics mode so that decorView.draw paints real pixels into the bitmap. The
 * shown page is found again at each use as the pager child sitting at the pager's scroll position.
 * The final check needs the toolbar to read "Gen 1" and the first shown verse to contain "Genesis
 * 1:1 ".
 */
package com.norveza.biblenivbible

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.widget.Toolbar
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.awaitMain
import testing.launchToReading
import testing.startStubRoute
import testing.texts

/**
 * The program's start, as the README's start command runs it: the launcher on a fresh install
 * installs the bundled translation and ends on the reading screen with the first chapter shown.
 * Prints what the screen shows and writes target/reading-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {

  @Test
  fun launcherOpensReadingScreenWithFirstChapter() {
    val server = startStubRoute()
    try {
      val reading = launchToReading()
      val pager = reading.findViewById<android.view.ViewGroup>(R.id.verse_view_pager)
      // A lambda, so each call looks up the page anew rather than keeping one found before the
      // verses loaded.
      val page = { (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX } }
      assertTrue("verses shown", awaitMain { page()?.let { texts(it).size > 2 } == true })
      val toolbar = reading.findViewById<Toolbar>(R.id.toolbar)
      println("Toolbar: " + texts(toolbar).joinToString(" | "))
      println("Verses:\n  " + texts(page()!!).take(8).joinToString("\n  "))
      val decor = reading.window.decorView
      // coerceAtLeast(1) keeps createBitmap from getting a zero size, which it rejects, when the
      // decor view has not been measured.
      val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
      decor.draw(Canvas(bitmap))
      File("target").mkdirs()
      // The path is relative to the working directory. PNG is lossless, so the quality argument of
      // 100 has no effect.
      File("target/reading-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      assertTrue(texts(toolbar).contains("Gen 1") && texts(page()!!).first().contains("Genesis 1:1 "))
    } finally {
      server.stop(0)
    }
  }
}
