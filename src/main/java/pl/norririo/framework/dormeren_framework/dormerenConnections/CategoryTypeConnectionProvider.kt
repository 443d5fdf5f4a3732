/*
 * Returns the kinds of connected items to show for a category type: a place gets its events and
 * its trips, an event gets its place, a trip gets its places, and any other type gets an empty
 * list.
 */
package pl.norririo.framework.dormeren_framework.dormerenConnections

import pl.norririo.framework.core_dormeren_framework.types.CategoryType

class CategoryTypeConnectionProvider {
    companion object {
        fun getConnectedItems(categoryType: CategoryType): List<ConnectedItem> {
            return when(categoryType) {
                CategoryType.PLACE -> listOf(ConnectedItem.EventsInPlace(), ConnectedItem.TripsOnItem())
                CategoryType.EVENT -> listOf(ConnectedItem.PlaceOfEvent())
                CategoryType.TRIP -> listOf(ConnectedItem.PlacesOnTrip())
                else -> emptyList()
            }
        }
    }
}
