/*
 * Forwards both navigation choices of the dialog to a port obtained through
 * ParentFragmentDelegate: the Google path passes only the point, the router path passes the point
 * and its name.
 */
package pl.dormeren.amistad.pttk.v2.navigation

import pl.norririo.library.androidUtilsLibrary.ParentFragmentDelegate
import pl.norririo.library.latLngAlt.LatLngAlt

class FragmentChooseNavigationDialog : ChooseNavigationDialog() {

    private val port: ChooseNavigationPort by ParentFragmentDelegate()

    override suspend fun navigateByGoogle(point: LatLngAlt) {
        port.byGoogle(point)
    }

    override suspend fun navigateByRouter(point: LatLngAlt, name: String) {
        port.byRouter(point, name)
    }
}
