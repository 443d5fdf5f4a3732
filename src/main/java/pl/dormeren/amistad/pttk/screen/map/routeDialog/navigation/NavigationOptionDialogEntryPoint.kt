/*
 * Wraps one lazily created NavigationRouteOptionDialog: show hands it the Navigation and displays
 * it under tag, and onBackPressed closes it if it is added.
 */
package pl.dormeren.amistad.pttk.screen.map.routeDialog.navigation

import androidx.fragment.app.FragmentManager
import pl.norririo.framework.core.base.OnBackPressedListener
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation

class NavigationOptionDialogEntryPoint : OnBackPressedListener {
    val tag = "NAVIGATION_OPTION"
    private val bottomDialog: NavigationRouteOptionDialog by lazy { NavigationRouteOptionDialog() }

    fun show(fragmentManager: FragmentManager, navigation: Navigation) {
        bottomDialog.navigation = navigation
        bottomDialog.show(fragmentManager, tag)
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the sheet is not added, so the caller knows the back press was not
        // consumed.
        if (!bottomDialog.isAdded) return false
        bottomDialog.dismiss()
        return true
    }
}
