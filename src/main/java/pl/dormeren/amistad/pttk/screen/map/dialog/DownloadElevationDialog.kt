/*
 * Shows a dialog asking whether to download elevation data. It reports the answer through a single
 * callback, true for download and false for cancel, and closes itself after either button.
 */
package pl.dormeren.amistad.pttk.screen.map.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R

class DownloadElevationDialog: DialogFragment(){
    var onButtonClicked: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_download_elevation, container, false)
    }

    /**
     * Listeners are attached here, once the view exists. The callback runs before dismiss, and
     * closing the dialog any other way never calls it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        (view?.findViewById<View>(R.id.download_elevation) as View).onClick {
            onButtonClicked?.invoke(true)
            dismiss()
        }

        (view?.findViewById<View>(R.id.cancel) as View).onClick {
            onButtonClicked?.invoke(false)
            dismiss()
        }


    }
}
