/*
 * Selects, on the fragment's trip selector, the trip whose id comes from a global search result;
 * selectTrip suspends.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import pl.dormeren.amistad.pttk.globalSearch.GlobalSearchModel

internal class SearchTripSelection(
    private val fragment: GlobalMapFragment,
    private val globalSearchModel: GlobalSearchModel,
) {
    suspend fun selectTrip() {
        fragment.tripSelector.selectTrip(globalSearchModel.id)
    }
}
