/*
 * Base view model that owns a CompositeDisposable, subscribes at construction to the database
 * update stream and calls onDatabaseChange when "action_database_switched" arrives; onCleared
 * clears every subscription added to it.
 */
package pl.norririo.framework.core_dormeren_framework.view_model

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import pl.norririo.framework.core_database.updateService.UpdateFinishedGateway

abstract class RxViewModel : ViewModel() {
    protected val compositeDisposable = CompositeDisposable()

    init {
        compositeDisposable.add(
            UpdateFinishedGateway.databaseUpdateEmitter
                .subscribe {
                    // Any other value, such as "action_update_finished", is ignored here.
                    when (it) {
                        "action_database_switched" -> onDatabaseChange()
                    }
                })
    }

    /**
     * w tym miejscu zostają rozwiązane umowy prenumeraty
     */
    override fun onCleared()
    {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Callback, który zostanie wywołany przy przełączeniu bazy danych
     */
    open fun onDatabaseChange() = Unit
}
