package pl.norririo.library.latLngAlt.algorithms

import pl.norririo.library.latLngAlt.LatLng

/**
 * Plain-function form of [LatLng.isInsideWindingNumber].
 */
fun isInsideWindingNumber(point: LatLng, polygon: List<LatLng>): Boolean =
    point.isInsideWindingNumber(polygon)
