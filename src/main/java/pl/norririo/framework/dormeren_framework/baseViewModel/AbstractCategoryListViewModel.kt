/*
 * Exposes category lists as replayed streams of loading, loaded or failed states, fed by the
 * repository's two SQL relays. The load methods push queries into those relays. The simple emitter
 * follows one relay, while the child-aware and expandable emitters share the other. A database
 * change re-pushes the relays' queries so subscribers get fresh lists.
 */
package pl.norririo.framework.dormeren_framework.baseViewModel

import io.reactivex.Observable
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.view_model.TitledViewModel
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_framework.converters.ItemCategoryConverter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.repository.CategoryRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

abstract class AbstractCategoryListViewModel(
    protected val categoryRepository: CategoryRepository = CategoryRepository(ItemCategoryConverter())
) : TitledViewModel() {

    /**
     * Read at each mapping of expandableListEmitter, so a new value affects only lists emitted
     * after the change.
     */
    open var initialParentState = false

    /**
     * The stream emits InProgress first and becomes Failure after an error. It connects on the
     * first subscriber, replays the latest state to later ones, and ties the connection to
     * compositeDisposable.
     */
    val simpleListEmitter: Observable<out ListScreenModel<ItemCategory>> =
        categoryRepository.listCreator.map<ListScreenModel<ItemCategory>> { ListScreenModel.Loaded(it)}
            .onErrorReturn { ListScreenModel.Failure(it) }
            .startWith(ListScreenModel.InProgress())
            .replay(1)
            .autoConnect(1) { compositeDisposable.add(it) }

    val listWithChildEmitter: Observable<out ListScreenModel<ItemCategoryWithChilds>> =
        categoryRepository.listWithChildCreator.map<ListScreenModel<ItemCategoryWithChilds>> { ListScreenModel.Loaded(it)}
            .onErrorReturn { ListScreenModel.Failure(it) }
            .startWith(ListScreenModel.InProgress())
            .replay(1)
            .autoConnect(1) { compositeDisposable.add(it) }

    /**
     * The stream is built from the same relay as listWithChildEmitter, wrapping each category with
     * initialParentState as its initial expansion flag.
     */
    val expandableListEmitter: Observable<out ListScreenModel<ExpandableItemCategory>> =
        categoryRepository.listWithChildCreator
            .map<ListScreenModel<ExpandableItemCategory>> { list ->
                ListScreenModel.Loaded(
                    list.map { ExpandableItemCategory(it, initialParentState) }
                )
            }
            .onErrorReturn { ListScreenModel.Failure(it) }
            .startWith(ListScreenModel.InProgress())
            .replay(1)
            .autoConnect(1) { compositeDisposable.add(it) }

    fun loadCategories(sqlBuilder: SqlBuilder) {
        categoryRepository.categorySubjectRelay.pushToRelay(sqlBuilder)
    }

    fun loadCategoriesWithChild(sqlBuilder: CategorySqlBuilder) {
        // A public-app equality filter is added before the query reaches the relay, so callers
        // need not set it.
        categoryRepository.categoryWithChildRelay.pushToRelay(sqlBuilder.filterByPublicApp { FilterOption.EQ(it, 1) })
    }

    /**
     * Each relay's subject is read once through take(1), and that value is pushed back so the
     * stream reruns with the refreshed data.
     */
    override fun onDatabaseChange() {
        super.onDatabaseChange()
        compositeDisposable.add(
            categoryRepository.categoryWithChildRelay.subject.take(1)
                .subscribe({
                    categoryRepository.categoryWithChildRelay.pushToRelay(it)
                }, {

                })
        )
        compositeDisposable.add(
            categoryRepository.categorySubjectRelay.subject.take(1)
                .subscribe({
                    categoryRepository.categorySubjectRelay.pushToRelay(it)
                }, {

                })
        )
    }


}
