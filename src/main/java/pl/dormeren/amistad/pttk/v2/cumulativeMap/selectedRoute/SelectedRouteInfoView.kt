/*
 * Shows a selected route's summary and live guidance to its two ends. render fills the header once
 * and draws the start (pk1) and end (pk2) rows from the last cached location. It then keeps
 * redrawing those rows from a slow location stream. When the feature flag allows and the user is
 * within 50 metres of the route, the rows show distance, ascent, descent and an estimated time
 * measured along the route from the closest point; otherwise they show straight-line distance.
 * Both job fields cancel the coroutine they held before, so calling render again replaces the
 * earlier location and visibility observers.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import library.amistad.pl.recorder.RouteRecorder
import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_dormeren_framework.extensions.toDurationStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.SelectedRouteInfoViewBinding
import pl.dormeren.amistad.pttk.screen.map.tripPanel.RoutePointViewModel
import pl.dormeren.amistad.pttk.settings.FeatureFlags
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.legend.SelectedRouteLegendDialogFragment

/**
 * The two-argument constructor is the one used when the view is inflated from XML.
 */
class SelectedRouteInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {


    /**
     * Attached to this layout on creation (attachToRoot is true), so all child views exist before
     * init and render run.
     */
    internal val viewBinding = SelectedRouteInfoViewBinding.inflate(
        context.layoutInflater,
        this,
        true
    )

    /**
     * Assigning a new job, or null, first cancels the previous one, so repeated render calls leave
     * at most one location observer running per view.
     */
    private var locationJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * Same replace-and-cancel rule for the recorded-route observer started in setupVisibilityIcon;
     * assigning null just stops it.
     */
    private var visibilityJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * These icons stay fixed for the view's lifetime; render only changes the texts and state of
     * the two rows.
     */
    init {
        viewBinding.pk1RoutePoint.pointIcon(Photo.Resource.from(pl.dormeren.amistad.pttk.R.drawable.point_a_reversed))
        viewBinding.pk2RoutePoint.pointIcon(Photo.Resource.from(pl.dormeren.amistad.pttk.R.drawable.point_b_reversed))
    }

    fun render(
        selectedRoute: SelectedRoute,
        lifecycleScope: LifecycleCoroutineScope,
        navigationClickListener: (Pair<LatLngAlt, String?>) -> Unit
    ) {
        renderHeader(selectedRoute, lifecycleScope)

        // The cached fix is used only if it was a success; otherwise this is null and the rows
        // show no distance until the first live fix arrives.
        val userLocation = (lastCachedLocation as? LocationState.Success)?.location?.toLatLngAlt()

        renderRouteViewPoints(selectedRoute, userLocation, navigationClickListener)

        // The job is stored only once the coroutine starts, and at that moment the setter cancels
        // any older locationJob.
        lifecycleScope.launchWhenCreated {
            locationJob = observeLocation(
                this,
                LocationRequests.slowLocationRequest,
                CoroutinePermissions.instance
            ) { locationState ->
                if (locationState is LocationState.Success) {
                    // Views may only be touched on the main thread, so each successful fix
                    // switches there before redrawing; other location states are ignored and the
                    // last drawing stays.
                    withContext(Dispatchers.Main) {
                        renderRouteViewPoints(
                            selectedRoute,
                            locationState.location.toLatLngAlt(),
                            navigationClickListener
                        )
                    }
                }
            }
        }
    }

    private fun renderHeader(selectedRoute: SelectedRoute, lifecycleScope: LifecycleCoroutineScope) {
        with(viewBinding) {
            selectedRouteColorImage.createForSelectedRoute(selectedRoute)
            selectedRouteCategoryName.text = selectedRoute.getCategoryName(context)
            tripPanelUp.text = selectedRoute.route.ascent.meters.toStringKmMetres()
            tripPanelDown.text = selectedRoute.route.descent.meters.toStringKmMetres()
            tripDurationText.text = selectedRoute.duration.toDurationStringFormat()
            tripPanelDistance.text = selectedRoute.distance.toStringKmMetres()

            // inWholeMinutes truncates, so any route duration under one minute, not only zero,
            // hides both the text and its icon.
            val isDurationNotZero = selectedRoute.duration.inWholeMinutes != 0L
            tripDurationText.setVisibilityBoolean(isDurationNotZero)
            tripDurationIcon.setVisibilityBoolean(isDurationNotZero)

            // Only database routes offer the legend dialog opened by setupAdditionalInfoView.
            additionalInfo.setVisibilityBoolean(selectedRoute is SelectedRoute.Database)

            setupVisibilityIcon(selectedRoute, lifecycleScope)
            setupAdditionalInfoView()
        }
    }

    private fun setupAdditionalInfoView() {
        viewBinding.additionalInfo.onClick {
            // The view's context must be a FragmentActivity; with any other context this cast
            // throws when the button is clicked.
            SelectedRouteLegendDialogFragment().show((context as FragmentActivity).supportFragmentManager, "")
        }
    }

    /**
     * Called from render with the cached fix and again for every live fix; userLocation may be
     * null when no fix is known.
     */
    internal fun renderRouteViewPoints(
        selectedRoute: SelectedRoute,
        userLocation: LatLngAlt?,
        navigationClickListener: (Pair<LatLngAlt, String?>) -> Unit
    ) {
        // With no points there is no closest point or endpoint, so both rows are hidden and the
        // return also leaves the distance line as it was.
        if (selectedRoute.points.isEmpty()) {
            viewBinding.pk1RoutePoint.hideView()
            viewBinding.pk2RoutePoint.hideView()
            return
        } else {
            viewBinding.pk1RoutePoint.showView()
            viewBinding.pk2RoutePoint.showView()
        }
        val closestPointToUser = closestPointTo(selectedRoute, userLocation)

        // The on-route branch needs the flag, a known location and a closest point strictly under
        // 50 m away; for example 49.9 m uses along-route values, while exactly 50 m falls back to
        // straight-line distances.
        if (FeatureFlags.enableCalculationByRouteWhenUserIsClose && closestPointToUser != null && closestPointToUser.distanceToRoute.inMeters < 50) {
            renderCloseToStart(selectedRoute, closestPointToUser, navigationClickListener)
            renderCloseToEnd(selectedRoute, closestPointToUser, navigationClickListener)
        } else {
            // start and end must be non-null whenever points is non-empty, because !! throws
            // otherwise; the distance passed is a straight line from the user in metres, or null
            // without a fix.
            renderAwayFromStart(
                selectedRoute,
                userLocation?.distanceToPoint(selectedRoute.start!!)?.inMeters,
                selectedRoute.start!!,
                navigationClickListener = navigationClickListener
            )
            renderAwayFromEnd(
                selectedRoute,
                userLocation?.distanceToPoint(selectedRoute.end!!)?.inMeters,
                selectedRoute.end!!,
                navigationClickListener = navigationClickListener
            )
        }

        // Runs in both branches, so the distance line always follows the same fix as the rows.
        renderDistanceFromRouteInfo(closestPointToUser)
    }

    private fun renderDistanceFromRouteInfo(closestPointToUser: ClosestPoint?) {
        // Without a fix there is nothing to measure, so the line is hidden.
        if (closestPointToUser == null) {
            viewBinding.distanceToRouteInfo.hideView()
            return
        }

        with(closestPointToUser.distanceToRoute) {
            viewBinding.distanceToRouteInfo.showView()

            // Branches are checked in order, so exactly 50.0 m reads as on trail; above 2000 m, or
            // for a negative value, the line is hidden.
            when {
                inMeters in 0.0..50.0 -> viewBinding.distanceToRouteInfo.text =
                    context.getString(R.string.you_are_on_trail)
                inMeters in 50.0..2000.0 -> {
                    viewBinding.distanceToRouteInfo.text = context.getString(
                        R.string.msg_distance_to_closest_point,
                        toStringKmMetres()
                    )
                }
                else -> viewBinding.distanceToRouteInfo.hideView()
            }
        }

    }


    /**
     * Start row in on-route mode: the route's ...ToStart methods give distance, ascent and descent
     * from the closest point, and the title is the subtitle's first part.
     */
    private fun renderCloseToStart(
        selectedRoute: SelectedRoute,
        closestPointToUser: ClosestPoint,
        navigationClickListener: (Pair<LatLngAlt, String?>) -> Unit
    ) {

        val distanceFromUser = selectedRoute.route.distanceToStart(closestPointToUser)
        val denivelationUp = selectedRoute.route.ascentToStart(closestPointToUser)
        val denivelationDown = selectedRoute.route.descentToStart(closestPointToUser)
        val title = selectedRoute.subtitle?.firstPart
        val duration = calculateDuration(selectedRoute, distanceFromUser, denivelationUp, denivelationDown)

        viewBinding.pk1RoutePoint.render(
            RoutePointViewModel.CloseToRoute(
                title,
                distanceFromUser,
                denivelationUp,
                denivelationDown,
                duration = duration,
                selectedRoute.start!!
            ),
            navigationClickListener = navigationClickListener
        )
    }


    /**
     * End row, mirroring renderCloseToStart with the ...ToEnd methods and the subtitle's second
     * part.
     */
    private fun renderCloseToEnd(
        selectedRoute: SelectedRoute,
        closestPointToUser: ClosestPoint,
        navigationClickListener: (Pair<LatLngAlt, String?>) -> Unit
    ) {
        val distanceFromUser = selectedRoute.route.distanceToEnd(closestPointToUser)
        val denivelationUp = selectedRoute.route.ascentToEnd(closestPointToUser)
        val denivelationDown = selectedRoute.route.descentToEnd(closestPointToUser)
        val title = selectedRoute.subtitle?.secondPart
        val duration = calculateDuration(selectedRoute, distanceFromUser, denivelationUp, denivelationDown)
        viewBinding.pk2RoutePoint.render(
            RoutePointViewModel.CloseToRoute(
                title,
                distanceFromUser,
                denivelationUp,
                denivelationDown,
                duration = duration,
                selectedRoute.end!!
            ),
            navigationClickListener = navigationClickListener
        )
    }

    /**
     * Away mode carries no ascent or duration, only the straight-line distance (null when the
     * location is unknown) and the target point passed to navigation.
     */
    private fun renderAwayFromStart(
        selectedRoute: SelectedRoute,
        distanceFromUser: Number?,
        start: LatLngAlt,
        navigationClickListener: (Pair<LatLngAlt, String?>) -> Unit
    ) {
        viewBinding.pk1RoutePoint.render(
            RoutePointViewModel.AwayFromRoute(
                selectedRoute.subtitle?.firstPart,
                distanceFromUser,
                start
            ),
            navigationClickListener = navigationClickListener
        )
    }

    private fun renderAwayFromEnd(
        selectedRoute: SelectedRoute,
        distanceFromUser: Number?,
        end: LatLngAlt,
        navigationClickListener: (Pair<LatLngAlt, String?>) -> Unit
    ) {
        viewBinding.pk2RoutePoint.render(
            RoutePointViewModel.AwayFromRoute(
                selectedRoute.subtitle?.secondPart,
                distanceFromUser,
                end
            ),
            navigationClickListener = navigationClickListener
        )
    }

    /**
     * A null location gives null, which sends the caller to the straight-line branch and hides the
     * distance line.
     */
    private fun closestPointTo(
        selectedRoute: SelectedRoute,
        it: LatLngAlt?
    ): ClosestPoint? {

        return it?.closestPointTo(selectedRoute.points)
    }


    /**
     * Estimates the time for the given along-route distance and climb, then rounds it with
     * roundUp.
     */
    private fun calculateDuration(
        selectedRoute: SelectedRoute,
        distanceToOnRoute: Distance,
        denivelationUp: Distance,
        denivelationDown: Distance
    ): Duration {

        // Only non-pedestrian database routes get zero; pedestrian database routes and every other
        // kind of SelectedRoute use the formula below.
        if (selectedRoute is SelectedRoute.Database && selectedRoute.type != SelectedRoute.Database.Type.PEDESTRIAN) {
            return 0.minutes
        }

        // 15 min per km, plus 0.1 min per metre of ascent and 0.05 min per metre of descent
        val duration = (distanceToOnRoute.inKilometers * 15
                + denivelationUp.inMeters * 0.1
                + denivelationDown.inMeters * 0.05).minutes

        // Example: 2 km with 300 m up and 100 m down gives 30 + 30 + 5 = 65 minutes, which roundUp
        // keeps at 65.
        return duration.roundUp()
    }

    // Rounds up to full 5 minutes, or to full 15 minutes above three hours
    private fun Duration.roundUp(): Duration {
        // inWholeMinutes drops the fraction before rounding up to a step. 62 min gives ceil(12.4)
        // = 13 steps of 5, so 65. 190 min is over 180, so ceil(12.67) = 13 steps of 15 gives 195.
        // Exactly 180 still uses 5-minute steps. 60.5 min truncates to 60 and stays 60.
        val roundUpInMinutes =
            (Math.ceil(inWholeMinutes / if (inWholeMinutes > 3 * 60) 15.0 else 5.0)).times(if (inWholeMinutes > 3 * 60) 15 else 5)

        return roundUpInMinutes.minutes
    }

    /**
     * The icon is shown only for Recorded routes with the flag on; in every other case the setter
     * cancels the previous observer and the icon is hidden.
     */
    private fun setupVisibilityIcon(selectedRoute: SelectedRoute, lifecycleScope: LifecycleCoroutineScope) {
        if (selectedRoute !is SelectedRoute.Recorded || !FeatureFlags.recordedRouteVisibilityEnabled) {
            visibilityJob = null
            viewBinding.visibilityIcon.hideView()
        } else {
            viewBinding.visibilityIcon.showView()
            val repository = RouteRecorder.repository
            visibilityJob = lifecycleScope.launchWhenCreated {
                // Every emission replaces the click listener, so a click toggles the most recently
                // emitted route rather than an older copy.
                repository.observeRouteCoroutines(selectedRoute.id)
                    .collect { route ->
                        viewBinding.visibilityIcon.onClick {
                            lifecycleScope.launchWhenCreated {
                                // The icon is not changed here; it changes only when the observed
                                // flow emits a route carrying the new visible value.
                                val updatedRoute = route.copy(visible = !route.visible)
                                repository.updateCoroutines(updatedRoute)
                            }
                        }

                        // The icon mirrors the stored visible flag of each emitted route.
                        if (route.visible) {
                            viewBinding.visibilityIcon.setImageResource(R.drawable.ic_visible)
                        } else {
                            viewBinding.visibilityIcon.setImageResource(R.drawable.ic_invisible)
                        }
                    }
            }
        }
    }
}
