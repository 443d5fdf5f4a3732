package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.navigation

import androidx.lifecycle.ViewModel

import io.reactivex.subjects.PublishSubject

import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core_dormeren_framework.router.navigation.TripNavigationType

/**
 * Shared by the navigation dialog and its screen: whether the dialog is showing (the latest
 * value replays), and each navigation type the user picks (delivered once, not replayed).
 */
class BaseNavigationDialogViewModel : ViewModel() {
    val dialogVisibilityRelay: RxRelay<Boolean> = RxRelay()
    val navigationRelay: RxRelay<TripNavigationType> = RxRelay(PublishSubject.create())
}
