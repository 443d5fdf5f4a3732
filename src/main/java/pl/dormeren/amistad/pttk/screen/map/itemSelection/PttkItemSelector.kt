/*
 * Switches the global map between one picked item and its default view. Selecting clears any trip,
 * zooms to the item, loads only that item's POIs and replaces the filter buttons with the item
 * panel. Deselecting reverses each of these steps.
 */
package pl.dormeren.amistad.pttk.screen.map.itemSelection

import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.ItemSelector
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapFragment

class PttkItemSelector(private val fragment: GlobalMapFragment) : ItemSelector() {
    override fun onSelect(item: SimpleItem) {
        with(fragment) {
            clearSelectedTrip()
            viewModel.itemToZoomRelay.pushToRelay(item)
            // Clears earlier filters and drops the trip_has_object join, so the query matches POIs
            // by the item's id alone.
            loadPois(tripPoiSqlBuilder.clearFilters().removeJoin("trip_has_object").filterById { FilterOption.EQ(it, item.id) })
            // The panel's close callback calls this selector's deselect instead of resetting the
            // map itself.
            topPanelRenderer.onItemPicked(item) { this@PttkItemSelector.deselect() }
            hideFilterButtons()
        }
    }

    override fun onDeselect() = with(fragment) {
        // Pushes an empty Loaded list so the custom POI list no longer holds the item, then
        // reloads with the default query.
        viewModel.poiRepository.customListRelay.pushToRelay(ListScreenModel.Loaded(emptyList<SimpleItem>()))
        loadPois(defaultPoiSqlBuilder)
        showFilterButtons()
        topPanelRenderer.deselect()
    }
}
