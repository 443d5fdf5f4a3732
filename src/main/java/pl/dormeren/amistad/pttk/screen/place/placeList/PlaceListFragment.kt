/*
 * Lists place items from the local database in a vertical RecyclerView and opens a detail screen
 * when a row is clicked. The SQL builder restricts the query to the PLACE item type, and rows are
 * built by PlaceViewHolder through an auto-notifying adapter. Once the view exists, the second
 * SimpleItem comparator is sent to the filter view model as the starting sort. After items and a
 * location arrive together, the list is told to scroll to the top, but only on the first non-empty
 * load with a real location.
 */
package pl.dormeren.amistad.pttk.screen.place.placeList

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.framework.core.extensions.isFake
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionComparator
import pl.norririo.framework.core_dormeren_framework.list.BaseViewHolderManager
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_database.types.ItemType
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.ItemAutoNotifyAdapter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.extensions.startWithItemId
import pl.norririo.library.lists.recyclerView.ScreenModelTag
import pl.norririo.library.lists.recyclerView.normal.MultiViewRecyclerAdapter
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.place.detail.ItemDetailActivity
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemListViewModel

open class PlaceListFragment : AbstractItemListFragment<SimpleItem>() {
    override val layoutManager: RecyclerView.LayoutManager by lazy {
        LinearLayoutManager(context)
    }


    override val adapter: MultiViewRecyclerAdapter<SimpleItem> by lazy {
        createListAdapter()
    }

    /**
     * Only usable while the fragment's view exists; with no view, null is cast to a non-null
     * RecyclerView and the cast throws.
     */
    override val listView: RecyclerView
        get() = view?.findViewById<View>(R.id.list) as RecyclerView

    override val viewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(ItemListViewModel::class.java)
    }

    /**
     * Selects simple item fields plus the city, and keeps only rows whose type equals
     * ItemType.PLACE.
     */
    override var itemSqlBuilder = ItemSqlBuilder().withSimple().withCity().filterByType { FilterOption.EQ(it, ItemType.PLACE) }

    override val possibleComparators: List<CollectionComparator<SimpleItem>>
        get() = SimpleItem.comparators

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default sort: the second available comparator
        possibleComparators[1].createCollectionSortOption().run {
            // The chosen option is wrapped in a one-element list because the subject carries a
            // list of sort options. Index 1 needs SimpleItem.comparators to hold at least two
            // entries.
            filterViewModel.pickedCollectionSortSubject.onNext(listOf(this))
        }
    }


    private fun createListAdapter(): MultiViewRecyclerAdapter<SimpleItem> {
        return ItemAutoNotifyAdapter(BaseViewHolderManager { parent ->
            PlaceViewHolder(layoutInflater.inflate(R.layout.row_place, parent, false))
        }
        ).apply {
            // A row click passes only the entity's id to ItemDetailActivity.
            setOnViewClicked { parent, view, entity ->
                requireContext().startWithItemId(entity.id, ItemDetailActivity::class.java)
            }
        }
    }

    /**
     * Returns a copy with the text and numeric distances replaced together, so the shown distance
     * and the sort value stay in step.
     */
    override fun copyWithNewDistance(entity: SimpleItem, newDistance: String, newNumberDistance: Long): SimpleItem = entity.copy(distanceFromUser = newDistance, numberDistanceFromUser = newNumberDistance)


    /**
     * Stays true until the first qualifying load, so the scroll-to-top happens at most once for
     * each fragment instance.
     */
    var isDataLoadedFirstTime = true
    override fun onItemsAndLocationLoaded(items: List<SimpleItem>, first: Location) {
        super.onItemsAndLocationLoaded(items, first)
        // For example, a first load with a fake location leaves the flag true and sets no tag. A
        // later non-empty load with a real location sets SCROLL_TO_TOP and clears the flag, so
        // later loads keep the scroll position.
        if (items.isNotEmpty() && !first.isFake && isDataLoadedFirstTime) {
            currentListTag = ScreenModelTag.SCROLL_TO_TOP
            isDataLoadedFirstTime = false
        }
    }
}
