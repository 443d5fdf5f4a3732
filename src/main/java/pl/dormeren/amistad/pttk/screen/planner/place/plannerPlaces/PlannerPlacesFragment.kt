/*
 * Reuses the place list with planner actions turned on. It shows only items of type PLACE that the
 * planner filter keeps, and a places-specific layout when nothing matches.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.plannerPlaces

import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.types.ItemType
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListFragment

class PlannerPlacesFragment : PlaceListFragment() {

    override val enablePlanner: Boolean = true

    override val emptyLayoutId: Int = R.layout.empty_places_list_layout

    /**
     * Both filters apply, so an item must pass the type check and filterByPlanner.
     */
    override var itemSqlBuilder: ItemSqlBuilder = ItemSqlBuilder()
        .withSimple()
        .filterByType { FilterOption.EQ(it, ItemType.PLACE) }
        .filterByPlanner()
}
