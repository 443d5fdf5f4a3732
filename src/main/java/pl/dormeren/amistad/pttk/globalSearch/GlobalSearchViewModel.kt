/*
 * Runs name searches over items and categories and publishes the answers as GlobalSearchModel
 * lists. Each query method builds a SqlBuilder with a LIKE filter on the name and a row limit,
 * then pushes it into the matching relay. The category relay runs every pushed builder at once,
 * while the item relay waits for 200 ms of quiet first. globalModelRelay joins the latest answers
 * of both relays, categories first.
 */
package pl.dormeren.amistad.pttk.globalSearch

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core.RxRelay.RxRelay
import pl.norririo.framework.core_dormeren_framework.view_model.RxViewModel
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.repository.CategoryRepository
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder
import pl.dormeren.amistad.pttk.screen.globalSearch.GlobalSearchItemConverter

/**
 * Search results from items and categories are pushed separately; globalModelRelay gives each
 * answer together with the latest answer of the other kind (categories first), as the search view
 * replaces its whole list with every list it gets.
 */
class GlobalSearchViewModel : RxViewModel() {

    private val categoryRepository = CategoryRepository()
    private val itemRepository = ItemRepository<SimpleItem>(GlobalSearchItemConverter())

    /**
     * Every pushed builder starts its own category query, with no debounce, unlike itemRelay.
     */
    val categoryRelay = BiRxRelay<SqlBuilder, List<GlobalSearchModel>> {
        it.flatMapSingle {
            categoryRepository.getAndConvertItems(it.buildSql())
        }.map { it.map { GlobalSearchModel.Category(it) } }
    }


    /**
     * The getter makes a fresh builder on each access, so filters and limits from one query never
     * carry into the next.
     */
    private val itemSqlBuilder: ItemSqlBuilder
        get() = ItemSqlBuilder()
            .withSimple()
            .withType()

    /**
     * Also rebuilt on every access, for the same reason as itemSqlBuilder.
     */
    private val categorySqlBuilder: CategorySqlBuilder
        get() = CategorySqlBuilder()
            .withAll()


    val itemRelay = BiRxRelay<SqlBuilder, List<GlobalSearchModel>> {
        // Only the last builder pushed before a 200 ms pause is queried. For example, pushes for
        // "ab" and then "abc" 100 ms apart run only the "abc" search.
        it
            .debounce(200, TimeUnit.MILLISECONDS)
            .map {
                // The SQL comes from a new ItemSqlBuilder that receives the pushed builder's
                // settings through copyTo, not from the pushed builder itself.
                ItemSqlBuilder().apply { it.copyTo(this) }.buildSql()
            }
            .flatMapSingle {
                itemRepository.getAndConvertItems(it)
            }
            .map { it.map { GlobalSearchModel.Item(it) } }
    }

    val globalModelRelay: RxRelay<List<GlobalSearchModel>>


    init {
        // combineLatest emits nothing until both relays have answered once. After that, each new
        // list from either side is joined with the other side's latest list.
        globalModelRelay = RxRelay {
            it
                .mergeWith(Observable.combineLatest(categoryRelay.observable, itemRelay.observable,
                    BiFunction<List<GlobalSearchModel>, List<GlobalSearchModel>, List<GlobalSearchModel>> { categories, items -> categories + items }))
        }
    }


    /**
     * The query "ab" becomes the pattern "%ab%", which matches names that contain "ab" anywhere.
     */
    fun queryItems(query: String, limit: Int = 4) {
        itemRelay.pushToRelay(
            itemSqlBuilder
                .filterByName { FilterOption.LIKE(it, "%$query%") }
                .withLimitAndOffset(limit)
        )
    }

    fun queryCategories(query: String, limit: Int = 4) {
        categorySqlBuilder
            .filterByName { FilterOption.LIKE(it, "%$query%") }
            .withLimitAndOffset(limit)
            .let { categoryRelay.pushToRelay(it) }
    }

    /**
     * With the default limits of 2 each, a joined list holds at most 4 entries. The item half
     * arrives at least 200 ms after the category half.
     */
    fun queryItemsAndCategories(query: String, itemLimit: Int = 2, categoryLimit: Int = 2) {
        queryItems(query, itemLimit)
        queryCategories(query, categoryLimit)
    }


}
