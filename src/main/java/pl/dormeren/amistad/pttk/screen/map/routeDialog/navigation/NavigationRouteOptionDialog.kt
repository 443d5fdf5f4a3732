/*
 * Bottom sheet offering actions for a Navigation that must be set before it is shown. setupDialog
 * inflates the layout and wires the cancel, GPX download and share buttons. Each action first
 * dismisses the sheet, then calls the matching dialogListener method with the same Navigation.
 */
package pl.dormeren.amistad.pttk.screen.map.routeDialog.navigation

import android.app.Dialog
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.library.androidUtilsLibrary.ParentFragmentDelegate
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R

class NavigationRouteOptionDialog : BottomSheetDialogFragment() {
    var navigation: Navigation? = null
    val layoutId: Int = R.layout.bottom_dialog_navigation_functions
    private val dialogListener: NavigationOptionDialogPort by ParentFragmentDelegate()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, layoutId, null)

        // With no navigation set, setup returns before setContentView, so the sheet gets none of
        // this layout.
        val navigation = navigation ?: return

        dialog.setContentView(contentView)

        contentView.findViewById<View>(R.id.cancel_button).onClick { dismissDialog() }
        contentView.findViewById<View>(R.id.download_gpx_button).onClick {
            dismissDialog()
            dialogListener.onSaveAsGpx(navigation)
        }
        // The share button is made visible whatever its default in the layout.
        contentView.findViewById<View>(R.id.share_trip_button).apply {
            showView()
            onClick {
                dismissDialog()
                dialogListener.shareNavigationRoute(navigation)
            }
        }

        (contentView.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun dismissDialog() = dismiss()

    /**
     * Skips showing once the FragmentManager has saved its state, because committing the dialog
     * transaction then throws IllegalStateException; the call is silently dropped.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

}
