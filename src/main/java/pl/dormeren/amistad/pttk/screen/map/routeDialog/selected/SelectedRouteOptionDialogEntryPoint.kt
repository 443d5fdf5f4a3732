/*
 * Keeps one lazily created SelectedRouteOptionDialog reused across calls. show stores the route on
 * it before displaying it under tag, because the dialog reads selectedRoute in setupDialog.
 */
package pl.dormeren.amistad.pttk.screen.map.routeDialog.selected

import androidx.fragment.app.FragmentManager
import pl.norririo.framework.core.base.OnBackPressedListener
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute

class SelectedRouteOptionDialogEntryPoint : OnBackPressedListener {
    val tag = "SELECTED_ROUTE_OPTION"
    private val bottomDialog: SelectedRouteOptionDialog by lazy { SelectedRouteOptionDialog() }

    fun show(fragmentManager: FragmentManager, route: SelectedRoute) {
        bottomDialog.selectedRoute = route
        bottomDialog.show(fragmentManager, tag)
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the sheet is not added, leaving the back press unconsumed.
        if (!bottomDialog.isAdded) return false
        bottomDialog.dismiss()
        return true
    }
}
