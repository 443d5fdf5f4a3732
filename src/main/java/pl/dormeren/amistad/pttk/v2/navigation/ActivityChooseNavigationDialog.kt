/*
 * A concrete navigation dialog that passes both navigation choices, with unchanged arguments, to a
 * ChooseNavigationPort obtained through ParentActivityDelegate.
 */
package pl.dormeren.amistad.pttk.v2.navigation

import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.latLngAlt.LatLngAlt

class ActivityChooseNavigationDialog : ChooseNavigationDialog() {

    private val port: ChooseNavigationPort by ParentActivityDelegate()

    override suspend fun navigateByGoogle(point: LatLngAlt) {
        port.byGoogle(point)
    }

    override suspend fun navigateByRouter(point: LatLngAlt, name: String) {
        port.byRouter(point, name)
    }
}
