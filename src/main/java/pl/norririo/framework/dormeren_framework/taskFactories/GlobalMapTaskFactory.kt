/*
 * Gathers the global map's tasks, each a pair of a lambda acting on an AbstractGlobalMapFragment
 * and its GlobalMapTasks key. The lambdas only call fragment methods in a fixed order, mostly
 * loading data and then observing POIs. defaultShowPoiTask reuses showPoiTask's lambda with a
 * prepared query.
 */
package pl.norririo.framework.dormeren_framework.taskFactories

import pl.norririo.framework.core_dormeren_framework.router.style.DrawIngredient
import pl.norririo.framework.core_dormeren_framework.router.style.RouterStylist
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.AbstractGlobalMapFragment
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

object GlobalMapTaskFactory {

    val showPoiTask = Pair({ builder: ItemSqlBuilder, fragment: AbstractGlobalMapFragment<*, *> ->
        fragment.loadPois(builder)
        fragment.observePois()
    }, GlobalMapTasks.SHOW_ALL_POIS)

    /**
     * Registers the dialog-dismiss observer before loading filters, and always uses the fragment's
     * own defaultPoiSqlBuilder rather than a builder from the caller.
     */
    val enablePoiFilterTask = Pair({ fragment: AbstractGlobalMapFragment<*, *> ->
        fragment.observeOnDialogDismiss()
        fragment.loadAndObserveFilters(fragment.defaultPoiSqlBuilder)
    }, GlobalMapTasks.ENABLE_POI_FILTER)

    /**
     * Not a Pair: builds an ItemSqlBuilder with simple and has-sound data, filtered to
     * CategoryType.PLACE, and passes it to showPoiTask.first.
     */
    val defaultShowPoiTask: (AbstractGlobalMapFragment<*, *>) -> Unit = {
        showPoiTask.first(
            ItemSqlBuilder().withSimple().withHasSound().filterByType {
                FilterOption.EQ(it, CategoryType.PLACE)
            }, it
        )
    }

    /**
     * rawSql may be null and is passed to the fragment unchanged; this task differs from
     * prepareGlobalRouterTask only in the fragment method it calls and its key.
     */
    val prepareGlobalNavigationRouterTask = Pair({ rawSql: RawSql?, styler: (DrawIngredient) -> RouterStylist, fragment: AbstractGlobalMapFragment<*, *> ->
        fragment.prepareNavigationGlobalRouter(rawSql, styler)
    }, GlobalMapTasks.PREPARE_GLOBAL_NAVIGATION_ROUTER)

    val prepareGlobalRouterTask = Pair({ rawSql: RawSql?, styler: (DrawIngredient) -> RouterStylist, fragment: AbstractGlobalMapFragment<*, *> ->
        fragment.prepareGlobalRouter(rawSql, styler)
    }, GlobalMapTasks.PREPARE_GLOBAL_GPX_ROUTER)

    /**
     * Unlike the loading tasks, takes a list of simple items that is already built instead of a
     * query.
     */
    val putPoisTask = Pair({ poiList: List<AbstractSimpleItem>, fragment: AbstractGlobalMapFragment<*, *> ->
        fragment.putPois(poiList)
        fragment.observePois()
    }, GlobalMapTasks.PUT_POIS_AS_SIMPLE_ITEMS)

    val loadPoisTask = Pair({ rawSql: RawSql, fragment: AbstractGlobalMapFragment<*, *> ->
        fragment.loadPois(rawSql)
        fragment.observePois()
    }, GlobalMapTasks.LOAD_POIS_FROM_RAW_SQL)

}
