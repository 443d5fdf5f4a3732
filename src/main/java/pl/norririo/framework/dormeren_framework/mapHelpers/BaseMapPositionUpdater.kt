/*
 * Builds camera updates for a controlled map view from points of interest, route segments, pairs
 * of navigation points, single items or raw coordinates, with margins and zoom levels set by
 * constructor defaults. Each strategy-driven create method looks for an animated flag first, then
 * a plain flag, and returns the update paired with whether it should animate; with neither flag it
 * returns null and false. The build helpers pass the actual update work to creator, converting
 * margins from dip to pixels first.
 */
package pl.norririo.framework.dormeren_framework.mapHelpers

import com.google.android.gms.maps.model.LatLng

import library.admistad.pl.map_library.CameraUpdate.SafeCameraUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.framework.dormeren_framework.extensions.getCameraUpdateFromSegments
import pl.norririo.library.viewUtilsLibrary.dip

open class BaseMapPositionUpdater<P: AbstractSimpleItem>(
    strategy: List<MapUpdateStrategy>,
    mapView: ControlledMapView,
    private val segmentUpdateMargin: Float = 60f,
    private val onePoiZoom: Float = 12f,
    private val poiUpdateMargin: Float = 30f,
    private val selectedPoiZoom: Float = 16f,
    private val navigationPointsMargin: Float = 30f,
): MapPositionUpdater<P>(strategy, mapView) {

    private fun buildPoisUpdate(
        pois: List<P>,
    ): SafeCameraUpdate? {
        // Keeps only the first item at each position, so several items at one spot count once when
        // choosing between a single-point zoom and fitting bounds.
        with(
            pois.filterIndexed { index, pointOfInterest ->
                pois.indexOfFirst { it.position == pointOfInterest.position } == index
            }
        ) {
            return when {
                // One distinct position zooms to onePoiZoom; if that item has no position, the
                // result is null.
                size == 1 -> this.first().position?.let {
                    creator.getCameraUpdate(
                        zoom = onePoiZoom,
                        latLng = it
                    )
                }
                // Bounds are built from the original list, and items without a position are left
                // out.
                this.isNotEmpty() -> creator.getCameraUpdate(
                    padding = dip(poiUpdateMargin),
                    geoPoints = pois.mapNotNull { it.position }
                )
                else -> null
            }
        }
    }

    override fun createPoisUpdate(
        items: List<P>,
        strategy: List<MapUpdateStrategy>
    ): Pair<SafeCameraUpdate?, Boolean> =
        when {
            // When both flags are present, the animated one wins.
            strategy.contains(MapUpdateStrategy.POIS_ANIMATED) ->
                buildPoisUpdate(items) to true
            strategy.contains(MapUpdateStrategy.POIS) ->
                buildPoisUpdate(items) to false
            else -> null to false
        }


    private fun buildSegmentsUpdate(
        segments: List<MapSegment>
    ): SafeCameraUpdate? =
        creator.getCameraUpdateFromSegments(
            dip(segmentUpdateMargin),
            segments
        )


    override fun createSegmentsUpdate(
        segments: List<MapSegment>,
        strategy: List<MapUpdateStrategy>
    ): Pair<SafeCameraUpdate?, Boolean> =
        if (segments.isEmpty()) {
            null to false
        } else when {
            strategy.contains(MapUpdateStrategy.SEGMENTS_ANIMATED) ->
                buildSegmentsUpdate(segments) to true
            strategy.contains(MapUpdateStrategy.SEGMENTS) ->
                buildSegmentsUpdate(segments) to false
            else -> null to false
        }

    private fun buildNavigationPointsUpdate(
        points: Pair<LatLng?, LatLng?>,
    ): SafeCameraUpdate? {
        val (first, second) = points
        // With both points null, no update is made; a single non-null point still gives a bounds
        // update over that point alone.
        return listOfNotNull(first, second).takeIf { it.isNotEmpty() }?.let {
            creator.getCameraUpdate(
                padding = dip(navigationPointsMargin),
                geoPoints = it
            )
        }
    }

    override fun createNavigationPointsZoomUpdate(
        points: Pair<LatLng, LatLng>,
        strategy: List<MapUpdateStrategy>
    ): Pair<SafeCameraUpdate?, Boolean> {
        return when {
            strategy.contains(MapUpdateStrategy.NAVIGATION_POINTS_ANIMATED) ->
                buildNavigationPointsUpdate(points) to true
            strategy.contains(MapUpdateStrategy.NAVIGATION_POINTS) ->
                buildNavigationPointsUpdate(points) to false
            else ->  null to false
        }
    }

    override fun createItemZoomUpdate(item: P): SafeCameraUpdate? {
        return item.position?.let {
            // -1f is the value that createPositionZoomUpdate replaces with selectedPoiZoom.
            createPositionZoomUpdate(
                it,
                -1f
            )
        }
    }

    /**
     * The margin is passed straight through as padding, without the dip conversion the other
     * bounds updates apply.
     */
    override fun createLatLngsUpdate(latLngs: List<LatLng>, margin: Int): SafeCameraUpdate =
        creator.getCameraUpdate(
            padding = margin,
            geoPoints = latLngs
        )

    override fun createPositionZoomUpdate(position: LatLng, forcedZoom: Float): SafeCameraUpdate {
        return creator.getCameraUpdate(
            zoom = if (forcedZoom == -1f) selectedPoiZoom else forcedZoom,
            latLng = position
        )
    }

    /**
     * Converts a dip value to an integer pixel size through the application instance's dip helper.
     */
    fun dip(value: Float): Int = BaseDormerenApplication.application.dip(value)
}
