/*
 * A trip list fragment that shows only planner entries. It narrows the inherited SQL builder with
 * filterByPlanner, turns the planner flag on and uses its own layout when the list is empty.
 */
package pl.dormeren.amistad.pttk.screen.planner.my_trails

import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.trip_list.SimpleTripListFragment

class PlannerTripsFragment : SimpleTripListFragment() {

    override var itemSqlBuilder: ItemSqlBuilder = super.itemSqlBuilder.filterByPlanner()
    override val enablePlanner: Boolean
        get() = true
    override val emptyLayoutId: Int
        get() = R.layout.empty_trips_list_layout


}
