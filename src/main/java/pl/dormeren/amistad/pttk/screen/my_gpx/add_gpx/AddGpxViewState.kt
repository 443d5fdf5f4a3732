/*
 * Flags and texts the add-GPX screen renders; defaults show no progress, error or success.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx

data class AddGpxViewState(
        val showProgress: Boolean = false,
        val convertGpxTitle: String = "",
        val showError: Boolean = false,
        val errorMessage: String = "",
        val showSuccess: Boolean = false
)
