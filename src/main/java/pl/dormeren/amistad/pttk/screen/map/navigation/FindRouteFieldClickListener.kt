/*
 * Handles a pick in a route-point field by setting findRoutePoint through the
 * NavigationPointsManager. An entity item sets the point from its position, converted by
 * toLatLngAlt; an entity with no position is ignored. A custom item is matched by its tag:
 * "my_location_tag" builds the point from the user's location, "pick_place_tag" calls
 * onPickLocationOnMapSelected, and any other tag does nothing.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.dormeren.amistad.pttk.screen.map.newNavigation.FindRoutePoint
import pl.dormeren.amistad.pttk.screen.map.newNavigation.NavigationPointsManager
import pl.dormeren.amistad.pttk.screen.map.newNavigation.NavigationSearcherItem

class FindRouteFieldClickListener(
        val pointCreator: NavigationPointsManager,
        val findRoutePoint: FindRoutePoint,
        val onPickLocationOnMapSelected : () -> Unit
) : (DatabaseSearchableItem<SimpleItem, NavigationSearcherItem>) -> Unit {

    override fun invoke(item: DatabaseSearchableItem<SimpleItem, NavigationSearcherItem>) {
        when (item) {
            is DatabaseSearchableItem.DormerenItem -> item.entity.position?.let {
                pointCreator.setPoint(findRoutePoint, it.toLatLngAlt())
            }
            is DatabaseSearchableItem.CustomItem -> when {
                item.any.tag == "my_location_tag" -> createPointFromUserLocation()
                item.any.tag == "pick_place_tag" -> onPickLocationOnMapSelected()
            }
        }
    }

    private fun createPointFromUserLocation() {
        // Runs create in a coroutine, so the click handler returns without waiting for the
        // location.
        GlobalScope.launch {
            UserLocationPoint(findRoutePoint).create(pointCreator)
        }
    }
}
