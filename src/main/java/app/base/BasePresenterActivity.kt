/*
 * Drives a set of presenters from the activity lifecycle. After dependency injection,
 * presenterHost starts in onCreate and the list from createPresenters starts in onStart. Resume
 * calls the host before the list, while pause and stop run the list first, so teardown mirrors
 * setup. onDestroy detaches the list, destroys the host and cancels scope, which ends every
 * coroutine launched in it.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.arch.base.BasePresenter
import app.arch.base.CompositePresenter
import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import dagger.android.AndroidInjection
import app.logger.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class BasePresenterActivity : AppCompatActivity() {

    /**
     * Tag used for logging.
     */
    val tag = javaClass.simpleName

    /**
     * CoroutineScope for this view.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * List of the [MvpPresenter]s provided by the impl class.
     */
    private val presenters by lazy { createPresenters() }

    /**
     * The [CompositePresenter] instance providing from the impl class.
     */
    abstract val presenterHost: CompositePresenter

    /**
     * Gets a list with the [MvpPresenter]s for this activity.
     */
    abstract fun createPresenters(): List<MvpPresenter<out ViewContract, out BasePresenter>>

    //--------------------------------------
    // Lifecycle
    //--------------------------------------

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate and before presenterHost is read below, so injected
        // fields are set when the host is built.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate()")
        this.presenterHost.start()
    }

    public override fun onStart() {
        super.onStart()
        Log.d(tag, "onStart()")
        presenters.forEach { it.start() }
    }

    public override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume()")
        presenterHost.resume()
        presenters.forEach { it.resume() }
    }

    public override fun onPause() {
        Log.d(tag, "onPause()")
        presenters.forEach { it.pause() }
        presenterHost.pause()
        super.onPause()
    }

    public override fun onStop() {
        Log.d(tag, "onStop()")
        presenters.forEach { it.stop() }
        this.presenterHost.stop()
        super.onStop()
    }

    public override fun onDestroy() {
        Log.d(tag, "onDestroy()")
        presenters.forEach { it.detach() }
        this.presenterHost.destroy()
        // Cancelling here stops flows collected in scope, such as a subclass's settings
        // collection, after the presenters are already released.
        this.scope.cancel()
        super.onDestroy()
    }
}
