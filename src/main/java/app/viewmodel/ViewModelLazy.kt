/*
 * Lazy delegate that, on the first read, asks for the factory and then the store, and fetches the
 * ViewModel from a ViewModelProvider. It caches the result, so later reads skip both producers.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
  private val viewModelClass: KClass<VM>,
  private val storeProducer: () -> ViewModelStore,
  private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
  private var viewModel: VM? = null

  override val value: VM
    get() {
      viewModel?.let { return it }
      val factory = factoryProducer()
      val store = storeProducer()
      return ViewModelProvider(store, factory).get(viewModelClass.java).also {
        viewModel = it
      }
    }

  override fun isInitialized(): Boolean = viewModel != null
}
