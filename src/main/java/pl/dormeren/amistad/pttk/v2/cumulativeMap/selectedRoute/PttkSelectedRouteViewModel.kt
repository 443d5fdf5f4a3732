/*
 * Turns a trip into one of the `SelectedRoute` variants. It loads the trip row and its route
 * segments, then picks a variant by testing trip-kind predicates in a fixed order: from Dormeren,
 * GPX, recorded, trail. The public calls chain `getByDatabaseId` → `getBySimpleTrip` →
 * `getBySimpleTripWithSegments`, so callers can enter at whichever level they already have data
 * for. Only the database variant makes further queries: it loads the trip's POIs, each enriched
 * with elevation, category name and distance from the last cached location. The repositories are
 * fields created once and shared by every load on the instance.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.core_dormeren_framework.router.segment.RouteSegment
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.route.RouteSegmentSqlBuilder
import pl.norririo.framework.dormeren_database.tables.dormerenTable.ItemCategoryTable
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.converters.router.RouteSegmentConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.repository.CategoryRepository
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.framework.dormeren_framework.repository.param.IntParamRepository
import pl.norririo.framework.dormeren_framework.repository.router.RouteSegmentRepository
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.units.distance.kilometers
import pl.dormeren.amistad.pttk.extension.addAltitude
import pl.dormeren.amistad.pttk.extension.addCategoryName
import pl.dormeren.amistad.pttk.extension.colorName
import pl.dormeren.amistad.pttk.extension.colorParam
import pl.dormeren.amistad.pttk.extension.creationDate
import pl.dormeren.amistad.pttk.extension.endPoint
import pl.dormeren.amistad.pttk.extension.isFromDormeren
import pl.dormeren.amistad.pttk.extension.isGpx
import pl.dormeren.amistad.pttk.extension.isRecorded
import pl.dormeren.amistad.pttk.extension.isTrail
import pl.dormeren.amistad.pttk.extension.loadStartAndEndPointIfNeeded
import pl.dormeren.amistad.pttk.extension.recordedRouteDescription
import pl.dormeren.amistad.pttk.extension.startPoint
import pl.dormeren.amistad.pttk.extension.trailCode
import pl.dormeren.amistad.pttk.pttkSpecificFiles.isVisible
import pl.dormeren.amistad.pttk.screen.trip_list.PttkTripConverter
import pl.dormeren.amistad.pttk.settings.ConstPttkValues
import pl.dormeren.amistad.pttk.v2.Model
import pl.dormeren.amistad.pttk.v2.utils.fillSegments

class PttkSelectedRouteViewModel : Model() {

    private val routeSegmentRepository = RouteSegmentRepository(RouteSegmentConverter())

    private val pttkTripRepository = ItemRepository<SimpleTrip>(PttkTripConverter())
    private val poisRepository = ItemRepository<SimpleItem>(SimpleItemConverter())

    /**
     * Runs two queries in sequence: the trip row first, then its segments keyed by the loaded
     * trip's id.
     */
    suspend fun getByDatabaseId(tripId: Int): SelectedRoute {
        val trip = loadSimpleTripById(tripId)
        return getBySimpleTrip(trip)
    }

    /**
     * Only the trip's id is used for the segment query, so the supplied trip must carry a real
     * database id as well as the flags the dispatcher tests.
     */
    suspend fun getBySimpleTrip(simpleTrip: SimpleTrip): SelectedRoute {
        val segments = loadSegmentsByTripId(simpleTrip.id)
        return getBySimpleTripWithSegments(simpleTrip, segments)
    }

    /**
     * Each POI costs two extra queries, one for the elevation param and one for the category name,
     * on top of the main item query. A trip with 10 POIs therefore runs 21 queries.
     */
    private suspend fun loadPoisByTripId(tripId: Int): List<SimpleItem> {
        val stPoisSqlBuilder = ItemSqlBuilder().withSimple().filterByTripId { FilterOption.EQ(it, tripId) }

        return poisRepository.asyncGetAndConvertItems(stPoisSqlBuilder.buildSql())
            .map { simpleItem ->
                val altitude = IntParamRepository(simpleItem.id)
                    .loadParam(ConstPttkValues.ELEVATION_PARAM_ID.first.toInt())
                    .blockingGet().value
                // An elevation of 0 is treated as "no value", so a POI whose stored elevation is
                // exactly 0 gets no altitude added.
                if (altitude != 0) {
                    simpleItem.addAltitude(altitude)
                }
                val categorySql = CategorySqlBuilder().withName()
                    .filterById { FilterOption.EQ(it, simpleItem.categoryId) }
                    .buildSql()
                // If no category row matches, the name is null and the item is left without a
                // category name.
                val categoryName = CategoryRepository().simpleGetAndConvertItem(categorySql)?.name
                if (categoryName != null) {
                    simpleItem.addCategoryName(categoryName)
                }
                // Distance from the last known user location, when available
                when (val result = getLastCachedLocation()) {
                    is LocationState.Success -> {
                        val distanceInMeters =
                            result.location.toLatLngAlt()
                                .distanceToPoint(LatLngAlt.create(simpleItem.latitude, simpleItem.longitude))
                        // The distance is stored twice: as formatted text and as whole meters. For
                        // example, 1534.7 m is stored as `numberDistanceFromUser` 1534.
                        simpleItem.copy(
                            distanceFromUser = distanceInMeters.toStringKmMetres(),
                            numberDistanceFromUser = distanceInMeters.inWholeMeters()
                        )
                    }
                    else -> simpleItem
                }

            }


    }

    /**
     * The raw segment rows pass through `fillSegments` before being returned, so callers receive
     * the processed list.
     */
    private suspend fun loadSegmentsByTripId(tripId: Int): List<RouteSegment> {

        return routeSegmentRepository.asyncGetAndConvertItems(
            RouteSegmentSqlBuilder().withAll()
                .filterByTripId { FilterOption.EQ(it, tripId) }
                .buildSql()
        ).fillSegments()
    }

    /**
     * The builder also selects the category name, www, trip attributes and the colour enum param.
     * `colorParam`, `colorName` and `createCategoryName` read these values later.
     */
    private suspend fun loadSimpleTripById(tripId: Int): SimpleTrip {
        return pttkTripRepository.asyncGetAndConvertItem(
            ItemSqlBuilder().withSimple().withTripAttributes()
                .filterById { FilterOption.EQ(it, tripId) }
                .withCategoryName().withWww()
                .withEnumParam(
                    ConstPttkValues.COLOR_PARAM.first.toInt(),
                    ConstPttkValues.COLOR_PARAM.second
                )
                .buildSql()
        )
    }

    suspend fun getBySimpleTripWithSegments(
        trip: SimpleTrip,
        segments: List<MapSegment>
    ): SelectedRoute {

        // Branch order decides the variant when several predicates hold. A trip that is both from
        // Dormeren and a trail becomes `Database`. No POIs are passed in here, so GPX and trail
        // results get empty POI lists.
        return when {
            trip.isFromDormeren() -> mapDatabaseTripToSelectedRoute(trip, segments)
            trip.isGpx() -> mapGpxTripToSelectedRoute(trip, segments, emptyList())
            trip.isRecorded() -> mapRecorderTripToSelectedRoute(trip, segments)
            trip.isTrail() -> mapTrailTripToSelectedRoute(trip, segments)
            else -> throw IllegalArgumentException("Couldn't map $trip to selected route")
        }
    }

    suspend fun getBySimpleTripWithSegmentsAndPois(
        trip: SimpleTrip,
        segments: List<MapSegment>,
        pois: List<SimpleItem>
    ): SelectedRoute {
        // The supplied POIs are passed only to the GPX and trail mappers. Database trips still
        // fetch their POIs from the database.
        return when {
            trip.isFromDormeren() -> mapDatabaseTripToSelectedRoute(trip, segments)
            trip.isGpx() -> mapGpxTripToSelectedRoute(trip, segments, pois)
            trip.isRecorded() -> mapRecorderTripToSelectedRoute(trip, segments)
            trip.isTrail() -> mapTrailTripToSelectedRoute(trip, segments, pois)
            else -> throw IllegalArgumentException("Couldn't map $trip to selected route")
        }
    }

    private suspend fun mapTrailTripToSelectedRoute(
        trip: SimpleTrip,
        segments: List<MapSegment>,
        pois: List<SimpleItem> = emptyList()
    ): SelectedRoute.Trail {
        // Duration is fixed at zero minutes, and the trip's numeric distance is wrapped as
        // kilometers.
        return SelectedRoute.Trail(
            id = trip.id,
            name = trip.name,
            mapSegments = segments,
            duration = 0.toDuration(DurationUnit.MINUTES),
            pois = pois,
            trailCode = trip.trailCode,
            distance = trip.distance.kilometers
        )
    }

    private suspend fun mapRecorderTripToSelectedRoute(
        trip: SimpleTrip,
        segments: List<MapSegment>
    ): SelectedRoute.Recorded {
        // This variant has no distance or POIs. It carries the description, creation date and
        // visibility read from the trip's extensions, with duration fixed at zero.
        return SelectedRoute.Recorded(
            id = trip.id,
            name = trip.name,
            mapSegments = segments,
            duration = 0.toDuration(DurationUnit.MINUTES),
            description = trip.recordedRouteDescription,
            creationDate = trip.creationDate,
            isVisible = trip.isVisible
        )
    }

    private suspend fun mapGpxTripToSelectedRoute(
        trip: SimpleTrip,
        segments: List<MapSegment>,
        pois: List<SimpleItem> = emptyList(),
    ): SelectedRoute.Gpx {
        // Only the id, name, segments and a zero duration go into this variant, so the `pois`
        // argument does not reach the result.
        return SelectedRoute.Gpx(
            id = trip.id,
            name = trip.name,
            mapSegments = segments,
            duration = 0.toDuration(DurationUnit.MINUTES),
        )
    }


    /**
     * This is the only mapper that runs queries, so it bears the per-POI cost described above.
     */
    private suspend fun mapDatabaseTripToSelectedRoute(
        trip: SimpleTrip,
        segments: List<MapSegment>
    ): SelectedRoute.Database {
        val pois = loadPoisByTripId(trip.id)
        // Unlike the other variants, duration comes from the trip itself rather than being fixed
        // at zero.
        return SelectedRoute.Database(
            id = trip.id,
            name = trip.name,
            subtitle = createSubtitleFromTrip(trip),
            colorParamId = trip.colorParam,
            type = createTypeByCategoryId(trip.categoryId),
            categoryName = createCategoryName(trip),
            mapSegments = segments,
            colorName = trip.colorName,
            duration = trip.duration,
            pois = pois,
            distance = trip.distance.kilometers
        )
    }

    private fun createCategoryName(trip: SimpleTrip): String {
        // A missing or non-String attribute becomes an empty string rather than null.
        return trip.customAttributes[ItemCategoryTable.Translation.NAME] as? String ?: ""
    }

    private fun createSubtitleFromTrip(trip: SimpleTrip): SelectedRoute.Subtitle? {
        // Start and end points are loaded first because the trip may not have them yet. A missing
        // or non-String value for either one yields no subtitle.
        trip.loadStartAndEndPointIfNeeded()
        val startPoint = trip.startPoint as? String ?: return null
        val endPoint = trip.endPoint as? String ?: return null
        // Returns null only when both points are blank. If just one is blank, a subtitle is still
        // built; for example ("Zakopane", "") keeps "Zakopane" as the start.
        if (startPoint.isBlank() and endPoint.isBlank()) return null
        return SelectedRoute.Subtitle(startPoint, endPoint)
    }

    /**
     * The sets are checked in order, so an id present in both the bike and pedestrian sets maps to
     * `BIKE`. Ids found in no set map to `OTHER`.
     */
    private fun createTypeByCategoryId(categoryId: Int) = when (categoryId) {
        in ConstPttkValues.BIKE_CATEGORY_IDS -> SelectedRoute.Database.Type.BIKE
        in ConstPttkValues.PEDESTRIAN_CATEGORY_IDS -> SelectedRoute.Database.Type.PEDESTRIAN
        in ConstPttkValues.EDU_CATEGORY_IDS -> SelectedRoute.Database.Type.EDU
        in ConstPttkValues.WALK_CATEGORY_IDS -> SelectedRoute.Database.Type.WALKING
        in ConstPttkValues.HORSE_CATEGORY_IDS -> SelectedRoute.Database.Type.HORSE
        else -> SelectedRoute.Database.Type.OTHER
    }

}
