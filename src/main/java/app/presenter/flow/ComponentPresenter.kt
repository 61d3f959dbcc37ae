/*
 * Presenter base that binds a view contract to a RepositoryPresenter model and adds nothing beyond
 * MvpPresenter.
 */
package app.presenter.flow

import app.arch.base.MvpPresenter
import app.arch.base.ViewContract
import kotlinx.coroutines.CoroutineDispatcher

abstract class ComponentPresenter<V : ViewContract, I: RepositoryPresenter>(
    model: I,
    dispatcher: CoroutineDispatcher
) : MvpPresenter<V, I>(model, dispatcher)
