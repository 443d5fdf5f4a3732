/*
 * Loads item categories and expands them with their child categories. Two relays turn pushed
 * SqlBuilder requests into category lists on the io scheduler, one plain and one expanded, exposed
 * as listCreator and listWithChildCreator. getAndConvertCategoriesWithChild performs the same
 * expansion as a stream of single entries, and both paths query children through
 * createSqlForChilds and replace a lone result by its children.
 */
package pl.norririo.framework.dormeren_framework.repository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_framework.converters.ItemCategoryConverter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

class CategoryRepository(
    converter: Converter<ItemCategory> = ItemCategoryConverter(),
    private val sqlBuilder: CategorySqlBuilder = CategorySqlBuilder()
): Repository<ItemCategory>(converter, DormerenDatabaseManager) {

    /**
     * flatMapSingle runs overlapping loads concurrently, so lists may arrive in a different order
     * than the builders were pushed.
     */
    val categorySubjectRelay = BiRxRelay<SqlBuilder, List<ItemCategory>> { it.subscribeOn(Schedulers.io())
        .map { it.buildSql() }
        .flatMapSingle { getAndConvertItems(it) }
    }

    /**
     * Adds loadChildrenForCategories, which issues one blocking child query per category inside
     * map.
     */
    val categoryWithChildRelay = BiRxRelay<SqlBuilder, List<ItemCategoryWithChilds>> { it.subscribeOn(Schedulers.io())
        .map { it.buildSql() }
        .doOnNext { println("PTTK_ DEBUG REQUEST ARRIVED $it on $this") }
        .flatMapSingle {
            getAndConvertItems(it)
        }
        .doOnNext { println("PTTK_ DEBUG CATEGORIES CONVERTED $it") }
        .map { loadChildrenForCategories(it) }

        }

    val listWithChildCreator = categoryWithChildRelay.observable

    val listCreator = categorySubjectRelay.observable

    /**
     * Reuses the shared sqlBuilder field with an EQ filter on itemId and returns the inherited
     * getAndConvertItems result.
     */
    fun loadByItemId(itemId: Int) = sqlBuilder.withName().filterByItemId { FilterOption.EQ(it, itemId) }.buildSql().let { getAndConvertItems(it) }

    /**
     * Emits one ItemCategoryWithChilds per entry rather than a list.
     */
    fun getAndConvertCategoriesWithChild(rawSql: RawSql): Observable<ItemCategoryWithChilds> = getLoader().load({ converter.fastConvertToList(it) }, rawSql).subscribeOn(
        Schedulers.io()).flatMapObservable { checkIfFlat(it) }

    // A single category is replaced by its children; otherwise each category is emitted with its children
    private fun checkIfFlat(categories: List<ItemCategory>): Observable<ItemCategoryWithChilds> {
        return if (categories.size == 1) {
            Observable.just(categories[0]).flatMapSingle {
                getLoader().load({ converter.fastConvertToList(it) }, createSqlForChilds(it))
            }.concatMap { Observable.fromIterable( it.map { ItemCategoryWithChilds(it, listOf()) } )}
        } else {
            // An empty list takes this branch and completes without emitting; each query is paired
            // with its category so the parent is known when its children arrive.
            Observable.fromIterable(categories)
                .map { category -> (getLoader().load({ converter.fastConvertToList(it) }, createSqlForChilds(category)) to category) }

                .flatMapSingle { (single, parent) ->
                    single.map { child ->
                        checkIfSingle(child, parent)
                    }
                }

        }
    }

    /**
     * Exactly one child stands in for the parent with no children; zero or several keep the
     * parent, possibly with an empty list.
     */
    private fun checkIfSingle(children: List<ItemCategory>, parent: ItemCategory): ItemCategoryWithChilds {
        if(children.size == 1) {
            return ItemCategoryWithChilds(children[0], listOf())
        }
        return ItemCategoryWithChilds(parent, children)
    }

    /**
     * Builds a new CategorySqlBuilder per call, filtering on parent.id and public-app flag 1,
     * sorted ascending by sequence.
     */
    private fun createSqlForChilds(parent: ItemCategory) = CategorySqlBuilder().withName().withType().withParentId()
        .sortBySequence { SortOption.ASC(it) }
        .filterByParentId { itemId ->  FilterOption.EQ(itemId, parent.id) }
        .filterByPublicApp { itemId ->  FilterOption.EQ(itemId, 1)}
        .buildSql()

    /**
     * Example: [A] with children [B, C] gives [B(), C()]; [A, D] where A has only B and D has E
     * and F gives [B(), D(E, F)].
     */
    private fun loadChildrenForCategories(categories: List<ItemCategory>): List<ItemCategoryWithChilds> {
        return if(categories.size == 1) loader.simpleLoadList ( { converter.fastConvertToList(it) } ,createSqlForChilds(categories[0])).map { ItemCategoryWithChilds(it, listOf()) }
        else categories.map { parent ->
            val childs =  loader.simpleLoadList ({ converter.fastConvertToList(it) },createSqlForChilds(parent))
            return@map if(childs.size == 1) {
                ItemCategoryWithChilds(childs[0], listOf())
            } else {
                ItemCategoryWithChilds(parent, childs)
            }
        }
    }


}
