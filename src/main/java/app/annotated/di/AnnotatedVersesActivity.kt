/*
 * Hosts the annotated-verses screen. It inflates one layout and attaches the toolbar,
 * loading-spinner and verse-list presenters to view holders built from that layout, then loads a
 * banner into the ad container. The view model and the three presenters are lateinit fields that
 * this class never assigns. createPresenter hands the view model to the base activity and
 * createPresenters hands over the other three, so all four fields must be set from outside before
 * either is called or onCreate runs.
 */
package app.annotated.di

import android.os.Bundle
import android.widget.FrameLayout
import app.annotated.toolbar.AnnotatedVersesToolbarPresenter
import app.annotated.toolbar.AnnotatedVersesToolbarViewHolder
import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import app.base.BaseSettingsAwareActivity
import app.base.SettingsAwarePresenter
import app.data.Annotation
import app.presenter.spinner.LoadingSpinnerPresenter
import app.presenter.spinner.LoadingSpinnerViewHolder
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.annotated.toolbar.AnnotatedVersesToolbar
import app.arch.base.BasePresenter

abstract class AnnotatedVersesActivity<V : Annotation> : BaseSettingsAwareActivity() {

    lateinit var viewModel: AnnotatedVersesViewModel<V>
    lateinit var toolbarPresenter: AnnotatedVersesToolbarPresenter<V>
    lateinit var loadingPresenter: LoadingSpinnerPresenter
    lateinit var verseListPresenter: VerseListPresenter<V, AnnotatedVersesInteractor<V>>

    override fun createPresenter(): SettingsAwarePresenter = viewModel

    override fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>> =
        listOf(toolbarPresenter, loadingPresenter, verseListPresenter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which otherwise find no views in this
        // activity.
        setContentView(R.layout.activity_annotated)
        toolbarPresenter.attach(
            AnnotatedVersesToolbarViewHolder(
                toolbar = findViewById(R.id.toolbar)
            )
        )
        loadingPresenter.attach(
            LoadingSpinnerViewHolder(
                loadingSpinner = findViewById(R.id.loading_spinner)
            )
        )
        verseListPresenter.attach(
            AnnotatedVersesViewHolder(
                annotatedVerseListView = findViewById(R.id.verse_list)
            )
        )
        // Hands the ad container to the inherited banner loader once the layout exists.
        loadBanner(findViewById<FrameLayout>(R.id.ad_view_container))
        setupToolbar()
    }

    /**
     * Up is treated as back, and returning true reports the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun setupToolbar() {
        // Not made the support action bar, which would clear the toolbar's own menu (the sort
        // spinner); the layout gives it the up icon.
        findViewById<AnnotatedVersesToolbar>(R.id.toolbar).setNavigationOnClickListener { onSupportNavigateUp() }
    }
}
