/*
 * Turns a map tap into a cloud of route headers and loads segment detail for a header the user
 * picks. A tap cancels any earlier tap job. It then finds the tapped segments among the router's
 * segments and the visible recorded routes. On the IO dispatcher it clears the cloud and queries
 * trips for the tapped trail-network segments, then appends the recorded routes that the finder
 * returns. Headers reach the state through sendResult, and a loaded detail is passed back through
 * pttkRouteDetailLoaded as a one-off event.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import library.amistad.pl.recorder.route.RecordedRoute
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RouteSegmentSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.framework.dormeren_framework.repository.router.RouteSegmentRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.dormeren.amistad.pttk.pttkSpecificFiles.toSegments
import pl.dormeren.amistad.pttk.screen.clickedRoutes.PttkClickedInfo
import pl.dormeren.amistad.pttk.screen.clickedRoutes.PttkClickedSegmentsFinder
import pl.dormeren.amistad.pttk.screen.clickedRoutes.PttkSegment
import pl.dormeren.amistad.pttk.settings.ConstPttkValues
import pl.dormeren.amistad.pttk.v2.StateModel
import pl.dormeren.amistad.pttk.v2.pttkRoute.PttkRouteDetail
import pl.dormeren.amistad.pttk.v2.pttkRoute.PttkRouteHeader
import pl.dormeren.amistad.pttk.v2.utils.fillSegments

class PttkRouteCloudWidgetModel(
    private val simpleTripRepository: ItemRepository<SimpleTrip>,
    private val segmentRepository: RouteSegmentRepository,
    private val baseTripSqlBuilder: ItemSqlBuilder,
) : StateModel<PttkRouteCloudViewState, PttkRouteCloudViewResult, PttkRouteCloudEvent>(
    defaultState = PttkRouteCloudViewState(emptyList()),
) {

    /**
     * Holds the running tap lookup so that a newer tap can cancel it, which keeps a slow earlier
     * query from delivering stale headers after a later tap.
     */
    private var clickJob: Job? = null

    override fun newResult(result: PttkRouteCloudViewResult) {
        super.newResult(result)
    }

    /**
     * Recorded headers turn their own route into segments without a query, while trail-network
     * headers read their segments from the database.
     */
    suspend fun loadPttkRouteDetail(item: PttkRouteHeader): PttkRouteDetail = when (item) {
        is PttkRouteHeader.Recorded -> PttkRouteDetail(item, item.recordedRoute.toSegments())
        is PttkRouteHeader.TrailNetwork -> loadDetail(item)
    }

    fun onMapClick(latLng: LatLng, visibleRecordedRoutes: List<RecordedRoute>, zoom: Float) {
        clickJob?.cancel()
        clickJob = launch {
            val router = BaseDormerenApplication.controlledRouter.getRouter()
            val clickedInfo = PttkClickedSegmentsFinder.findClickedSegment(latLng, router.allSegments, visibleRecordedRoutes, zoom)
            // When nothing was hit, the current cloud stays as it is, because clearCloud is only
            // reached past this check.
            if (clickedInfo.isNotEmpty()) {
                loadTripsByClickedInfo(clickedInfo, visibleRecordedRoutes)
            }
        }
    }

    private suspend fun loadTripsByClickedInfo(clickedInfo: PttkClickedInfo, currentRecordedRoutes: List<RecordedRoute>) = withContext(Dispatchers.IO) {
        // Clears before querying, so the old headers are gone while the new ones load.
        clearCloud()
        val routeHeaders = mutableListOf<PttkRouteHeader>()

        if (clickedInfo.hasTrailNetworkSegments) {
            // Works on a copy, so the category, colour and segment filters added below stay out of
            // baseTripSqlBuilder and do not pile up across taps.
            val simpleTripSqlBuilder = ItemSqlBuilder()
            baseTripSqlBuilder.copyTo(simpleTripSqlBuilder)
            // A picked trip needs what a trip picked from the list loads: its category name and colour
            simpleTripSqlBuilder.withCategoryName().withWww()
                .withEnumParam(ConstPttkValues.COLOR_PARAM.first.toInt(), ConstPttkValues.COLOR_PARAM.second)

            // Drops any id filter carried over from the base builder, so that trips are matched
            // only through the tapped segment ids.
            simpleTripSqlBuilder.removeFilterOption(simpleTripSqlBuilder.idColumn())
            val ids = clickedInfo.segments.filterIsInstance<PttkSegment.TrailNetwork>().map { it.id }
            simpleTripSqlBuilder.filterBySegmentId {
                FilterOption.IN(it, ids)
            }

            routeHeaders += simpleTripRepository.simpleGetAndConvertItems(simpleTripSqlBuilder.buildSql()).map { PttkRouteHeader.TrailNetwork(it) }
        }
        // Recorded headers are appended after the database trips, so they always follow them in
        // the list.
        routeHeaders += clickedInfo.filterOut(currentRecordedRoutes).map { PttkRouteHeader.Recorded(it) }

        // The finder's closest point goes out with the headers, converted to LatLngAlt.
        sendResult(PttkRouteCloudViewResult.RouteHeadersLoaded(routeHeaders, clickedInfo.closestPoint.toLatLngAlt()))
    }

    private suspend fun loadDetail(item: PttkRouteHeader.TrailNetwork): PttkRouteDetail {
        // Loads the trip's segments with the reversed flag, filtered to this trip's id, and runs
        // them through fillSegments before wrapping them in the detail.
        val segments = RouteSegmentSqlBuilder()
            .withReversed()
            .filterByTripId { FilterOption.EQ(it, item.simpleTrip.id) }.buildSql().let {
                segmentRepository.asyncGetAndConvertItems(it)
            }.fillSegments()
        return PttkRouteDetail(item, segments)
    }

    /**
     * The detail is sent as an event rather than as a state result.
     */
    fun pttkRouteDetailLoaded(detail: PttkRouteDetail) {
        emitEvent(PttkRouteCloudEvent.DetailLoaded(detail))
    }

    private suspend fun clearCloud() {
        sendResult(PttkRouteCloudViewResult.RouteHeadersCloudRemoved)
    }
}
