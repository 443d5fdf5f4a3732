/*
 * Defines handlers that run on screen fragments, each paired with the Task that names it. One
 * selects a trip on a map detail fragment, and the other loads an item list filtered by category
 * type.
 */
package pl.norririo.framework.dormeren_framework.taskFactories

import androidx.lifecycle.lifecycleScope
import pl.norririo.framework.core.taskSystem.Task
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractSimpleItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail.AbstractTripDetailMapFragment
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class RouterMapTaskFactory {
    companion object {
        val SELECT_TRIP_BY_ID = Task("SELECT_TRIP_BY_ID")

        /**
         * Observing starts before the selection is launched. The launch uses the view lifecycle
         * scope and is suspended until that lifecycle reaches CREATED. The trailing Unit makes the
         * lambda return Unit rather than the Job from the launch.
         */
        val loadByItemId: Pair<(Int, AbstractTripDetailMapFragment<*, *>) -> Unit, Task> = { id: Int, fragment: AbstractTripDetailMapFragment<*, *> ->
            fragment.tripSelector.startObserving()
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                fragment.tripSelector.selectTrip(id)
            }
            Unit
        } to SELECT_TRIP_BY_ID

        /**
         * Reuses the list factory's LOAD_BY_CATEGORY_TYPE task, so it does not define a new one,
         * and keeps only items whose type equals the given category.
         */
        val loadByCategoryType: Pair<(CategoryType, AbstractSimpleItemListFragment<*>) -> Unit, Task> = { type: CategoryType, fragment: AbstractSimpleItemListFragment<*> ->
            fragment.loadItems { it.filterByType { FilterOption.EQ(it, type) } }
        } to ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_TYPE
    }
}
