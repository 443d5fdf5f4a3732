package pl.dormeren.amistad.pttk.screen.map.tripPanel

import android.transition.AutoTransition
import android.transition.Transition

/**
 * The panel's tab change animation; [onEnd] runs once the views have their new size.
 */
class SelectedRoutePanelTransition(private val onEnd: () -> Unit) : AutoTransition() {
    init {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) = onEnd()
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
    }
}
