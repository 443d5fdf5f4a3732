/*
 * Converts a recorded route into the two forms the map code uses: a SimpleTrip that carries its
 * summary, and a single RouteSegment that carries its points and bounds. Visibility is kept in the
 * trip's weight field through the isVisible property. The segment's bounds are set only when the
 * route has points.
 */
package pl.dormeren.amistad.pttk.pttkSpecificFiles

import com.google.android.gms.maps.model.LatLngBounds
import library.amistad.pl.recorder.route.RecordedRoute
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.extensionValues.setDateExpire
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.extension.setCreationDate
import pl.dormeren.amistad.pttk.extension.setRecordedRouteDescription
import pl.dormeren.amistad.pttk.settings.ConstPttkValues
import java.util.Date

/**
 * Copies the route's length, name, start position, duration, description, creation and expiry
 * dates and visibility onto a trip that has the same id and the recorded category.
 */
fun RecordedRoute.toSimpleTrip(): SimpleTrip {
    // The Long route id is narrowed with toInt, so the trip and segment ids match only while the
    // route id fits in an Int.
    return SimpleTrip(id.toInt()).apply {
        // The length is measured along the recorded points in their stored order, with altitude
        // passed through to each LatLngAlt.
        this.distance = LatLng.calculateLength(this@toSimpleTrip.points.map {
            LatLngAlt.create(
                latitude = it.latitude,
                longitude = it.longitude,
                altitude = it.altitude
            )
        }).div(1000.0).inMeters
        this.name = this@toSimpleTrip.name
        // A route with no points leaves the trip without a position.
        position = this@toSimpleTrip.points.firstOrNull()?.latLng
        // The duration is cut down to whole minutes, so a 59-second trip gives 0.
        durationMinutes = calculateTripDuration().inWholeMinutes
        categoryId = ConstPttkValues.RECORDED_CATEGORY_ID
        setRecordedRouteDescription(this@toSimpleTrip.description)
        setCreationDate(this@toSimpleTrip.startTime)
        // Date(Long) reads endTime as milliseconds since the epoch.
        setDateExpire(Date(this@toSimpleTrip.endTime))
        isVisible = this@toSimpleTrip.visible
    }
}

/**
 * The weight field holds visibility: 1 means visible and -1 hidden, and any other weight, such as
 * 0, also reads as hidden.
 */
var SimpleTrip.isVisible: Boolean
    get() = this.weight == 1
    set(value) {
        this.weight = if (value) 1 else -1
    }

/**
 * Always returns one segment, and every point in it gets the route id as both its segmentId and
 * its own id.
 */
fun RecordedRoute.toSegments(): List<RouteSegment> = listOf(
    RouteSegment(id = id.toInt())
        .apply {
            points = this@toSegments.points.map { routePoint ->
                RoutePoint(
                    latitude = routePoint.latitude,
                    longitude = routePoint.longitude,
                    elevation = routePoint.altitude,
                    segmentId = id.toInt(),
                    id = id.toInt()
                )
            }
        }.also { segment ->
            if (segment.points.isEmpty()) return@also
            segment.northEast = LatLngBounds.Builder().apply {
                // LatLngBounds.Builder.build() throws IllegalStateException when nothing was
                // included, so a route with no points keeps its default bounds.
                segment.points.forEach { point -> include(point.latLong) }
            }.build().northeast.toLatLngAlt()
            // The bounds are built a second time from the same points to take the south-west
            // corner, so both corners describe the same box.
            segment.southWest = LatLngBounds.Builder().apply {
                segment.points.forEach { point -> include(point.latLong) }
            }.build().southwest.toLatLngAlt()
        })
