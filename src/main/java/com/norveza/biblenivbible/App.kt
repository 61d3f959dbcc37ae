/*
 * Application that builds the Dagger app component with an AppModule over itself, keeps it in
 * appComponent and passes itself to initialize, while androidInjector serves Dagger's Android
 * injection.
 */
package com.norveza.biblenivbible

import app.di.AppComponent
import app.di.AppModule
import app.di.BaseApplication
import app.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class App : BaseApplication(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
            .apply {
                // Assigned before initialize runs, so appComponent is already set while initialize
                // works with the App.
                appComponent = this
                initialize(this@App)
            }
    }
}
