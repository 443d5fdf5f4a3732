/*
 * Holds a list of route segments, indexes them by id, and, unless disabled, computes each
 * segment's north-east and south-west corners from its internal points during construction.
 * Subclasses may override the style and node collections; the router type is read from global
 * settings on every access.
 */
package pl.norririo.dormeren.core_framework.router

import com.google.android.gms.maps.model.LatLngBounds
import pl.norririo.framework.core_database.configuration.RouterType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.router.RouteNode
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.core_dormeren_framework.router.style.SegmentStyle

open class Router(val allSegments: List<RouteSegment>, calculateBounds: Boolean = true) {

    val type: RouterType
        get() = BaseDormerenApplication.settings.databaseSettings.routerSettings.routerType

    val segmentMap = HashMap<Int, RouteSegment>()

    open val styleMap = mapOf<Int, List<SegmentStyle>>()

    open val nodes: List<RouteNode> = listOf()

    init {
        // A later segment with a duplicate id replaces the earlier one in the map.
        allSegments.map { segmentMap.put(it.id, it) }
        if (calculateBounds) {
            allSegments.forEach { segment ->
                LatLngBounds.Builder().apply {
                    // LatLngBounds.Builder.build throws when no point was included, so a segment
                    // without internal points fails here.
                    segment.internalPoints.forEach { include(it.latLong) }
                }.build().let { latLngBounds ->
                    segment.northEast = latLngBounds.northeast.toLatLngAlt()
                    segment.southWest = latLngBounds.southwest.toLatLngAlt()
                }
            }
        }
    }
}
