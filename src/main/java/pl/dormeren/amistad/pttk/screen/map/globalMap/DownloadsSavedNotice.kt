/*
 * Shows a toast, using the fragment's string resource, telling the user the GPX file was saved in
 * downloads.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import pl.norririo.library.viewUtilsLibrary.toast
import pl.dormeren.amistad.pttk.R

internal class DownloadsSavedNotice(
    private val fragment: GlobalMapFragment,
) {
    fun show() {
        fragment.getString(R.string.gpx_saved_in_downloads)
            .also { fragment.toast(it) }
    }
}
