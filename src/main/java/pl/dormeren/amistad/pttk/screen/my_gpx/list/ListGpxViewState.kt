/*
 * Immutable snapshot that the list screen renders; the view model derives new ones with copy,
 * which leaves errorMessage unchanged.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.list

import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip

data class ListGpxViewState(

    val showProgress: Boolean = false,

    val showError: Boolean = false,

    val errorMessage: String = "",

    val showSuccess: Boolean = false,

    val showEmpty: Boolean = false,

    val gpxList: List<GpxTrip> = listOf()

)
