/*
 * Ties the view model's name filter stream to a collection filterer. Each new filter text installs
 * or removes the filter under filterTag, re-runs filtering and passes the resulting list to
 * onFinished. Disposing the returned subscription stops these updates.
 */
package pl.norririo.framework.core_dormeren_framework.list

import io.reactivex.disposables.Disposable
import pl.norririo.framework.core_database.filterer.Filterer
import pl.norririo.framework.core_dormeren_framework.entities.NameItem
import pl.norririo.framework.core_dormeren_framework.filterAndSort.SearchComparator
import pl.norririo.framework.core_dormeren_framework.view_model.BaseFilterViewModel
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow

class NameFilterer<T : NameItem>(
    private val viewModel: BaseFilterViewModel,
    private val collectionFilterer: Filterer.OnCollection<T>
) {

    fun prepareNameCollectionFiltering(
        filterTag: String,
        onFinished: (List<T>) -> Unit,
        namePredicate: (name: String, item: NameItem) -> Boolean = { name, item ->
            SearchComparator.compare(name, item.name)
        }
    ): Disposable = viewModel
        .nameFilterRelay
        .observable
        .map { nameFilter ->
            if (nameFilter.isEmpty()) collectionFilterer.removeFilter(filterTag)
            else collectionFilterer.addFilter(filterTag) { namePredicate(nameFilter, it) }
            // Empty text removes this tag's filter. Otherwise the default predicate matches each
            // item's name with SearchComparator.
            collectionFilterer.filter()
        }
        .subscribeOrThrow { onFinished(it) }
}
