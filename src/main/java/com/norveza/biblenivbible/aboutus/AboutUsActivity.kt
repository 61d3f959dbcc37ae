/*
 * Screen with rate, share and contact rows plus a banner ad, where each row opens another app
 * through an intent. The rate and contact rows catch the failure to start that app and show a
 * toast instead of crashing.
 */
package com.norveza.biblenivbible.aboutus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ShareCompat
import app.base.BaseAdActivity
import app.ui.dialog.ToastHelper
import com.norveza.biblenivbible.R
import app.logger.Log

class AboutUsActivity : BaseAdActivity() {

  private lateinit var rateUsLayout: LinearLayout
  private lateinit var shareThisAppLayout: LinearLayout
  private lateinit var contactLayout: LinearLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_about_us)
    setupToolbar()
    // Must follow setContentView, since setupListeners looks up the rows in the inflated layout.
    setupListeners()
    loadBanner(findViewById(R.id.ad_view_container))
  }

  /**
   * Makes the toolbar's up arrow act like the back button.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  private fun setupToolbar() {
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
  }

  private fun setupListeners() {
    rateUsLayout = findViewById(R.id.rateUsLayout)
    shareThisAppLayout = findViewById(R.id.shareThisAppLayout)
    contactLayout = findViewById(R.id.contactLayout)

    rateUsLayout.setOnClickListener {
      try {
        // The market scheme needs a store app to handle it; without one startActivity throws, and
        // the catch turns that into a log entry and a toast.
        startActivity(
            Intent(Intent.ACTION_VIEW).setData(
                Uri.parse("market://details?id=$packageName")
            )
        )
      } catch (e: Exception) {
        Log.e(tag, "Failed to start activity to rate app", e)
        ToastHelper.showToast(this, R.string.toast_unknown_error)
      }
    }
    shareThisAppLayout.setOnClickListener { shareApp() }
    contactLayout.setOnClickListener { sendContactEmail() }
  }

  private fun shareApp() {
    // Opens a share chooser that offers the app's store page as plain text.
    ShareCompat.IntentBuilder.from(this)
        .setType("text/plain")
        .setChooserTitle(getString(R.string.share_this_app_title))
        .setText("http://play.google.com/store/apps/details?id=$packageName")
        .startChooser()
  }

  private fun sendContactEmail() {
    // SENDTO with a mailto data URI limits the matching apps to email apps.
    val emailIntent = Intent(Intent.ACTION_SENDTO)
    emailIntent.data = Uri.parse("mailto:" + getString(R.string.contact_address))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject))
    try {
      startActivity(Intent.createChooser(emailIntent, getString(R.string.contact_us_title)))
    } catch (ex: ActivityNotFoundException) {
      Toast.makeText(this, getString(R.string.contact_us_error_message), Toast.LENGTH_SHORT).show()
    }
  }
}
