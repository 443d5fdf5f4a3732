/*
 * Defines three Task keys and pairs each with a lambda that reloads an
 * AbstractSimpleItemListFragment by adjusting the query builder the fragment passes to loadItems.
 */
package pl.norririo.framework.dormeren_framework.taskFactories

import pl.norririo.framework.core.taskSystem.Task
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractSimpleItemListFragment
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class ItemListTaskFactory {

    object Tasks {
        val LOAD_BY_CATEGORY_ID = Task("LOAD_BY_CATEGORY_ID")
        val LOAD_BY_CATEGORY_IDS = Task("LOAD_BY_CATEGORY_IDS")
        val LOAD_BY_CATEGORY_TYPE = Task("LOAD_BY_CATEGORY_TYPE")
    }

    companion object {

        /**
         * Inside the filter lambda, it is the value passed by filterByAnyCategoryId, not the
         * builder; an empty ids list goes to IN unchanged, with no fallback like
         * fromCategoryIdsInItem.
         */
        val loadByCategoryIds = Pair({ ids: List<Int>, fragment: AbstractSimpleItemListFragment<*> ->
            fragment.loadItems {
                it.filterByAnyCategoryId {
                    FilterOption.IN(it, ids)
                }
            }

        }, Tasks.LOAD_BY_CATEGORY_IDS)


        val loadByCategoryType = Pair({ type: CategoryType, fragment: AbstractSimpleItemListFragment<*> ->
            fragment.loadItems {
                it.filterByType {
                    FilterOption.EQ(it, type)
                }
            }

        }, Tasks.LOAD_BY_CATEGORY_TYPE)

        /**
         * Same filter as loadByCategoryIds, but uses EQ on a single id.
         */
        val loadByCategoryId = Pair({ id: Int, fragment: AbstractSimpleItemListFragment<*> ->
            fragment.loadItems {
                it.filterByAnyCategoryId {
                    FilterOption.EQ(it, id)
                }
            }
        }, Tasks.LOAD_BY_CATEGORY_ID)
    }
}
