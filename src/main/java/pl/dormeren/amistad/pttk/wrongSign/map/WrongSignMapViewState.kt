/*
 * Immutable snapshot of the map screen: loading, success and error flags plus an optional map
 * position and trail drawing.
 */
package pl.dormeren.amistad.pttk.wrongSign.map

import pl.norririo.library.latLngAlt.LatLngAlt

data class WrongSignMapViewState(
    val showProgress: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val mapPosition: LatLngAlt? = null,
    val drawIngredient: WrongSignTrailDrawIngredient? = null
)
