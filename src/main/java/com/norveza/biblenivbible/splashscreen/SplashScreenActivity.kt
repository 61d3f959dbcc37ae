/*
 * Runs one coroutine on the main dispatcher. It waits for installBundledTranslation, then opens
 * the reading screen and finishes. The scope is cancelled in onDestroy, so work still pending when
 * the activity is destroyed is cancelled with it.
 */
package com.norveza.biblenivbible.splashscreen

import android.os.Bundle
import app.base.BaseAdActivity
import app.data.AppPreferences
import app.data.TranslationManager
import app.di.ScreenNavigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The launcher: installs the bundled translation when none is installed, then opens the reading
 * screen and finishes.
 */
class SplashScreenActivity : BaseAdActivity() {

    @Inject
    lateinit var translationManager: TranslationManager

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var mainNavigator: ScreenNavigator

    /**
     * Its own Job, not tied to the lifecycle, which is why onDestroy cancels it.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.launch {
            translationManager.installBundledTranslation()
            // this@ selects the activity rather than the coroutine scope as the navigation source.
            mainNavigator.navigate(this@SplashScreenActivity, ScreenNavigator.READING_SCREEN)
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelled before the base class tears down.
        scope.cancel()
        super.onDestroy()
    }
}
