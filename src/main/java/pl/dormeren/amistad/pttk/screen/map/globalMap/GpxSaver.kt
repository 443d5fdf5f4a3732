/*
 * Turns a list of points with altitude into GPX text and saves it into downloads under the given
 * name, but only after external storage write permission is granted.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import pl.norririo.framework.core_dormeren_framework.gpx.GpxConverter
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.viewUtilsLibrary.toast
import pl.dormeren.amistad.pttk.R

internal class GpxSaver(
    private val points: List<LatLngAlt>,
    private val name: String,
    private val fragment: GlobalMapFragment,
) {
    suspend fun save() {
        // Suspends until the permission request is answered, so nothing is built or written before
        // it returns.
        val writePermissionGranted = CoroutinePermissions.instance.requestExternalStorageWrite()
        if (writePermissionGranted) {
            GpxConverter.createGpxFromPoints(points, name)
                .also { fragment.saveGpxFileIntoDownloads(it, name) }
        } else {
            // On refusal, only a toast is shown and no GPX is built.
            fragment.getString(R.string.msg_access_to_save_file).also {
                fragment.toast(it)
            }
        }
    }
}
