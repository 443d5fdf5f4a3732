/*
 * Models a route picked on the map as a sealed family of four kinds: database trails, GPX imports,
 * recorded routes and planned trails. Each kind supplies its segments, duration, points of
 * interest and distance, while the base class flattens the segments into points and derives the
 * start, end and route from them. The base `reversed` flips the geometry, then hands the new
 * segments to each kind's `createReversed`, which copies its other fields unchanged. Sharing
 * differs by kind: a database item share, a network upload returning a URL, or a prebuilt plan
 * URL.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlin.time.Duration
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.extensions.share
import pl.norririo.framework.dormeren_framework.extensions.shareItem
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.viewUtilsLibrary.toast
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.tripPanel.Route
import pl.dormeren.amistad.pttk.screen.planner.network.PttkTripNetwork

sealed class SelectedRoute {
    abstract val name: String
    abstract val mapSegments: List<MapSegment>
    abstract val duration: Duration
    abstract val pois: List<SimpleItem>
    abstract val distance: Distance
    open val subtitle: Subtitle? = null

    abstract fun getCategoryName(context: Context): String

    /**
     * Rebuilt on every access by joining the points of each segment in segment order, so no
     * segments gives an empty list.
     */
    val points: List<MapPoint>
        get() {
            val list: MutableList<MapPoint> = mutableListOf()
            for (segment in mapSegments) {
                list.addAll(segment.points)
            }
            return list
        }
    /**
     * Cached on first access, so later reads reuse it; with no points, start and end stay null.
     */
    val start: MapPoint? by lazy { points.firstOrNull() }
    val end: MapPoint? by lazy { points.lastOrNull() }
    val route: Route by lazy { Route(points) }

    abstract fun upload(context: Context)

    protected abstract fun createReversed(mapSegments: List<MapSegment>): SelectedRoute

    /**
     * Both the order of the segments and each segment's own points must flip. For segments [S1,
     * S2], the result is [S2 reversed, S1 reversed], so the old end point becomes the new start
     * point.
     */
    fun reversed(): SelectedRoute {
        val reversed = mapSegments.map { segment ->
            segment.reversed()
        }.reversed()

        return createReversed(reversed)
    }

    /**
     * `wholeSubtitle` is fixed at construction, so ("A", "B") reads "A - B" and its reverse reads
     * "B - A".
     */
    class Subtitle(val firstPart: String, val secondPart: String) {
        val wholeSubtitle: String = "$firstPart - $secondPart"
        fun reversed() = Subtitle(firstPart = secondPart, secondPart = firstPart)
    }

    data class Database(
        val id: Int,
        override val name: String,
        override val subtitle: Subtitle?,
        val colorParamId: Int,
        val type: Type,
        val categoryName: String,
        override val mapSegments: List<MapSegment>,
        val colorName: String?,
        override val duration: Duration,
        override val pois: List<SimpleItem>,
        override val distance: Distance
    ) : SelectedRoute() {
        /**
         * Joins the lowercased trail label, a space and the lowercased category, then adds ",
         * colour" only when `colorName` is set and has a translation. For example, category "Main"
         * with a translated colour "blue" gives "<trail label> main, blue".
         */
        override fun getCategoryName(context: Context): String {
            return StringBuilder().apply {
                append(context.getString(R.string.trail).lowercase())
                append(" ")
                append(categoryName.lowercase())
                colorName?.translated()?.let {
                    append(", $it")
                }
            }.toString()
        }

        enum class Type {
            BIKE, PEDESTRIAN, EDU, OTHER, WALKING, HORSE
        }

        override fun upload(context: Context) {
            context.shareItem(id, name, context.getString(R.string.citySlug))
        }

        /**
         * Keeps every field except the segments, but swaps the subtitle parts so they follow the
         * new direction of travel.
         */
        override fun createReversed(mapSegments: List<MapSegment>): SelectedRoute {
            return Database(
                id,
                name,
                subtitle?.reversed(),
                colorParamId,
                type,
                categoryName,
                mapSegments,
                colorName,
                duration,
                pois,
                distance
            )
        }
    }

    class Gpx(
        val id: Int,
        override val name: String,
        override val mapSegments: List<MapSegment>,
        override val duration: Duration
    ) : SelectedRoute() {
        override fun getCategoryName(context: Context): String {
            return context.getString(R.string.gpx)
        }

        /**
         * A getter, so each read returns a fresh empty list.
         */
        override val pois: List<SimpleItem>
            get() = emptyList()

        /**
         * Computed once from the lazily built route and read as meters. A reversed copy computes
         * its own value from the reversed points.
         */
        override val distance: Distance by lazy {
            route.distance.meters
        }

        /**
         * Uploads the route and observes the result on the main thread, so the toast on failure
         * and the share of the returned URL both run on the UI thread.
         */
        override fun upload(context: Context) {
            PttkTripNetwork()
                .uploadRecordedRoute(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    context.toast(context.getString(R.string.route_sharing_failed))
                }, onSuccess = { context.share(it.urlForSharing) })
        }

        override fun createReversed(mapSegments: List<MapSegment>): SelectedRoute {
            return Gpx(id, name, mapSegments, duration)
        }
    }

    class Recorded(
        val id: Int,
        override val name: String,
        override val mapSegments: List<MapSegment>,
        override val duration: Duration,
        val description: String,
        val creationDate: String,
        val isVisible: Boolean
    ) : SelectedRoute() {
        override fun getCategoryName(context: Context): String {
            return context.getString(R.string.recorded_route)
        }

        /**
         * Unlike `Gpx`, this empty list is created once when the object is built.
         */
        override val pois: List<SimpleItem> = listOf()

        override val distance: Distance by lazy {
            route.distance.meters
        }

        /**
         * Follows the same upload-then-share flow as `Gpx`, passing this recorded route to the
         * upload call.
         */
        override fun upload(context: Context) {
            PttkTripNetwork()
                .uploadRecordedRoute(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    context.toast(context.getString(R.string.route_sharing_failed))
                }, onSuccess = { context.share(it.urlForSharing) })
        }

        override fun createReversed(mapSegments: List<MapSegment>): SelectedRoute {
            return Recorded(
                id,
                name,
                mapSegments,
                duration,
                description,
                creationDate,
                isVisible
            )
        }
    }

    class Trail(
        val id: Int,
        override val name: String,
        override val mapSegments: List<MapSegment>,
        override val duration: Duration,
        override val pois: List<SimpleItem>,
        val trailCode: String,
        override val distance: Distance
    ) : SelectedRoute() {
        /**
         * Built once at construction from the base URL and the trail code. A reversed copy keeps
         * the same code, so it shares the same URL.
         */
        private val shareUrl: String = "${DormerenDatabaseManager.baseUrl}moj-plan/$trailCode"
        override fun getCategoryName(context: Context): String {
            return "${context.getString(R.string.route_planned_on)} ${context.getString(R.string.app_url)}"
        }

        /**
         * Shares the prebuilt URL directly, with no network call.
         */
        override fun upload(context: Context) {
            context.share(shareUrl)
        }

        override fun createReversed(mapSegments: List<MapSegment>): SelectedRoute {
            return Trail(
                id,
                name,
                mapSegments,
                duration,
                pois,
                trailCode,
                distance
            )
        }
    }
}

/**
 * Null input stays null. Otherwise the name is passed to `RouteColorName`, whose translation may
 * itself be null, in which case `getCategoryName` leaves out the colour part.
 */
internal fun String?.translated(): String? {
    return if (this == null) null else RouteColorName(this).getTranslated()
}
