/*
 * Shows a verse with its text, a thought and a prayer, all delivered by SyveTiaViewModel through
 * LiveData. onCreate inflates the layout, binds the text views, registers observers and only then
 * calls start, so the observers are in place when loading begins. Settings updates recolour the
 * window and restyle the text, a loading flag toggles the spinner, and tapping the verse asks the
 * view model to select a chapter, with navigation to the reading screen handled by the
 * chapterSelected observer.
 */
package com.norveza.biblenivbible.syvetia

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import androidx.core.widget.TextViewCompat

import app.di.EventObserver
import com.norveza.biblenivbible.R
import app.di.ScreenNavigator
import app.base.BaseAdActivity
import com.norveza.biblenivbible.infra.ui.LoadingSpinner
import app.ui.dialog.contrastColor
import app.viewmodel.ViewModelLazy
import app.syvetia.SyveTiaViewModel

import javax.inject.Inject

class SyveTiaActivity : BaseAdActivity() {

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @Inject
    lateinit var navigator: ScreenNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is passed as a lambda, so the lateinit viewModelFactory is not read when the
     * property is declared, only when that lambda runs.
     */
    private val viewModel: SyveTiaViewModel by ViewModelLazy(
        SyveTiaViewModel::class,
        { viewModelStore },
        { viewModelFactory }
    )

    private lateinit var verse: AppCompatTextView
    private lateinit var verseLabel: AppCompatTextView
    private lateinit var verseContent: AppCompatTextView
    private lateinit var thoughtLabel: AppCompatTextView
    private lateinit var thoughtContent: AppCompatTextView
    private lateinit var prayerLabel: AppCompatTextView
    private lateinit var prayerContent: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_verse)
        setupToolbar()
        // Views are bound before observeViewModel because the observers write into these lateinit
        // fields.
        bindViews()
        observeViewModel()
        loadBanner(findViewById<FrameLayout>(R.id.ad_view_container))
        viewModel.start()
    }

    private fun observeViewModel() {
        viewModel.verse.observe(this, Observer {
            verse.text = it.verse
            verseContent.text = it.verseText
            thoughtContent.text = it.thought
            prayerContent.text = it.prayer
        })
        viewModel.settings.observe(this, Observer {
            this.window.decorView.apply {
                keepScreenOn = it.keepScreenOn
                setBackgroundColor(it.contrastColor)
            }
            // nightModeOn switches between the two body text styles, applied to the three labels
            // and three contents; the verse view keeps its own style.
            val textAppearance = if (it.nightModeOn) R.style.Text_Body_Light else R.style.Text_Body_Dark
            TextViewCompat.setTextAppearance(verseLabel, textAppearance)
            TextViewCompat.setTextAppearance(verseContent, textAppearance)
            TextViewCompat.setTextAppearance(thoughtLabel, textAppearance)
            TextViewCompat.setTextAppearance(thoughtContent, textAppearance)
            TextViewCompat.setTextAppearance(prayerLabel, textAppearance)
            TextViewCompat.setTextAppearance(prayerContent, textAppearance)
        })
        viewModel.loading.observe(this, Observer {
            // The spinner is looked up on each change rather than kept in a field.
            findViewById<LoadingSpinner>(R.id.loading_spinner).visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.chapterSelected.observe(this, EventObserver {
            navigator.navigate(this, ScreenNavigator.READING_SCREEN)
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun bindViews() {
        verse = findViewById(R.id.verse)
        verseLabel = findViewById(R.id.verseLabel)
        verseContent = findViewById(R.id.verseContent)
        thoughtLabel = findViewById(R.id.thoughtLabel)
        thoughtContent = findViewById(R.id.thoughtContent)
        prayerLabel = findViewById(R.id.prayerLabel)
        prayerContent = findViewById(R.id.prayerContent)

        // A tap only calls selectChapter; the actual navigation happens in the chapterSelected
        // observer above.
        verse.setOnClickListener { viewModel.selectChapter() }
    }

}
