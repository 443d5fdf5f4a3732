/*
 * Reacts to a change of chosen route points on NavigationMapFragment: it reveals the start button,
 * finds a route for the given parts, draws it and caches its points in the view model, shows
 * attribute clouds when the flag allows, and, if the route has points, sets the start button to
 * begin navigation along it.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import android.view.View
import androidx.lifecycle.lifecycleScope
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.framework.core_dormeren_framework.router.navigation.Route
import pl.norririo.framework.core_dormeren_framework.router.navigation.RouteFinder
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.map.newNavigation.FindRouteParts
import pl.dormeren.amistad.pttk.screen.map.newNavigation.MultiRouteFinder
import pl.dormeren.amistad.pttk.settings.FeatureFlags

internal suspend fun NavigationMapFragment.pointsStateChanged(
    parts: FindRouteParts
) {
    (view?.findViewById<View>(R.id.start_navigation) as View).showView()
    // A fresh RouteFinder over the fragment's segments is built on every call.
    val multiRouteFinder = MultiRouteFinder(routeFinder = RouteFinder(segments))
    val route = multiRouteFinder.findRoute(parts)
    showRouteForNavigation(route.allPoints)
    navPointsViewModel.updateRoute(route.allPoints)
    if (FeatureFlags.durationCloudEnabled) {
        // Clouds are matched by index, so attributeClouds needs at least as many entries as the
        // route has cloud labels.
        route.attributesClouds.forEachIndexed { index, labelData ->
            attributeClouds[index].also { cloud ->
                cloud.setItems(listOf(labelData.attributes))
                mapView.showAnotherCloud(labelData.point.toLatLng(), cloud)
            }
        }
    }
    if (route.allPoints.isNotEmpty()) {
        (view?.findViewById<View>(R.id.start_navigation) as View).onClick {
            // On click, POIs are cleared, the captured points become a Route, navigation starts,
            // then the attribute clouds are hidden.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                putPois(emptyList())
                val foundRoute = Route.from(route.allPoints)
                navigateWithRoute(foundRoute)
                hideRouteAttributesClouds()
            }
        }
    }
}
