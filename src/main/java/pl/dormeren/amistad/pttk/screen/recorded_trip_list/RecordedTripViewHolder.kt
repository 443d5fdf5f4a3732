/*
 * Binds one recorded-trip row: its creation date, its distance and direction from the user's last
 * cached location, and a visibility icon. Distance and direction are shown only when a successful
 * cached location and the trip's position both exist. The visibility icon appears only while its
 * feature flag is on, and it picks the visible or invisible drawable from the trip.
 */
package pl.dormeren.amistad.pttk.screen.recorded_trip_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import kotlinx.android.extensions.LayoutContainer

import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder.BaseTripViewHolder
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.getCreationDate
import pl.dormeren.amistad.pttk.pttkSpecificFiles.isVisible
import pl.dormeren.amistad.pttk.settings.FeatureFlags

internal class RecordedTripViewHolder(override val containerView: View) : BaseTripViewHolder(containerView), LayoutContainer {
    override fun bind(position: Int, entity: SimpleTrip) {
        super.bind(position, entity)
        containerView.findViewById<TextView>(R.id.recorder_route_date_start).text = entity.getCreationDate()

        // Only a LocationState.Success gives a position. Any other state, or a null location,
        // yields null and hides the distance views below.
        val userPosition = lastCachedLocation.let { it as? LocationState.Success }?.location?.toLatLngAlt()
        val routePosition = entity.position?.toLatLngAlt()

        val iconDistanceFromUser = containerView.findViewById<ImageView>(R.id.item_distance_from_user_icon)
        val textviewDistanceFromUser = containerView.findViewById<TextView>(R.id.item_distance_from_user)

        val ivVisibility = containerView.findViewById<ImageView>(R.id.recorded_trip_visibility)
        if (userPosition != null && routePosition != null) {
            iconDistanceFromUser.showView()
            textviewDistanceFromUser.showView()
            // The arrow's rotation comes from angleToCoordinate from the user to the route.
            // View.rotation is measured in degrees clockwise.
            textviewDistanceFromUser.text = userPosition.distanceToPoint(routePosition).toStringKmMetres()
            (iconDistanceFromUser).rotation = userPosition.angleToCoordinate(routePosition).toFloat()
        } else {
            // Views are hidden explicitly because holders are reused. Without this, a row rebound
            // without a location would still show an earlier trip's distance.
            iconDistanceFromUser.hideView()
            textviewDistanceFromUser.hideView()
        }

        if (FeatureFlags.recordedRouteVisibilityEnabled) {
            ivVisibility.showView()
            ivVisibility.setImageResource(
                if (entity.isVisible()) {
                    R.drawable.ic_visible
                } else {
                    R.drawable.ic_invisible
                }
            )
        } else {
            // Hiding here also clears any icon left visible by a holder that was bound earlier.
            ivVisibility.hideView()
        }
    }
}
