/*
 * Shows a dialog asking whether to keep navigating. Each button passes the choice to
 * stopNavigation, true to stop and false to continue, and then dismisses the dialog.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R

class StopNavigationDialog : DialogFragment() {

    /**
     * The host sets this before showing the dialog. If it is null, a tap only dismisses the
     * dialog.
     */
    var stopNavigation: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_stop_navigation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.continue_navigation).onClick {
            stopNavigation?.invoke(false)
            dismiss()
        }
        requireView().findViewById<View>(R.id.stop_navigation).onClick {
            stopNavigation?.invoke(true)
            dismiss()
        }
    }
}
