/*
 * A plain dialog offering two share actions. After onCreate sets the layout, each button reports
 * its DialogShareType to the callback and then dismisses the dialog.
 */
package pl.dormeren.amistad.pttk.screen.map.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R

class ShareDialog(context: Context) : Dialog(context) {
    /**
     * May stay null, in which case a tap only closes the dialog.
     */
    var onButtonClick: ((DialogShareType) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)

        findViewById<View>(R.id.share_location).onClick {
            onButtonClick?.invoke(DialogShareType.SHARE_LOCATION)
            dismiss()
        }

        findViewById<View>(R.id.open_google_maps).onClick {
            onButtonClick?.invoke(DialogShareType.OPEN_GOOGLE_MAPS)
            dismiss()
        }

    }
}
