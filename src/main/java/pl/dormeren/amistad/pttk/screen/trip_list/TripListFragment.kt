/*
 * Lists trips in a RecyclerView on top of the shared item-list base fragment, querying only
 * TRIP-category items with their attributes, photo and colour parameter. Tapping a row opens the
 * global map activity with that trip's id and a select-trip task. After each view-state restore,
 * the sort is reset to distance and search text is sent to the parent activity's listener. The
 * first non-empty load with a real location asks the list to scroll to the top, and does so only
 * once.
 */
package pl.dormeren.amistad.pttk.screen.trip_list

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.framework.core.extensions.isFake
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionComparator
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.norririo.framework.core_dormeren_framework.list.BaseViewHolderManager
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.AbstractItemListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.ItemAutoNotifyAdapter
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.lists.recyclerView.ScreenModelTag
import pl.norririo.library.viewUtilsLibrary.onTextChanged
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.filter.PttkFilterViewModel
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.settings.ConstPttkValues

open class TripListFragment : AbstractItemListFragment<SimpleTrip>() {

    /**
     * Resolved through ParentActivityDelegate and used only to forward search-field text.
     */
    private val searchListener: SearchListener by ParentActivityDelegate()

    override val layoutId = R.layout.fragment_trip_list

    /**
     * A getter, so it looks up the list in the current view each time it is read instead of
     * caching it.
     */
    override val listView get() = view?.findViewById<View>(R.id.list) as RecyclerView
    override val layoutManager by lazy { LinearLayoutManager(context) }
    override val adapter: ItemAutoNotifyAdapter<SimpleTrip> by lazy { createListAdapter() }

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for this class gets
     * the same instance.
     */
    override val viewModel: TripListViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TripListViewModel::class.java)
    }

    override val filterViewModel: PttkFilterViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(PttkFilterViewModel::class.java)
    }

    /**
     * The final filter keeps only rows whose type equals CategoryType.TRIP, so other categories
     * never reach the adapter.
     */
    override var itemSqlBuilder: ItemSqlBuilder = ItemSqlBuilder()
        .withSimple()
        .withCategoryName()
        .withTripAttributes()
        .withPhotoId()
        .withEnumParam(ConstPttkValues.COLOR_PARAM.first, ConstPttkValues.COLOR_PARAM.second)
        .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }

    private fun createListAdapter(): ItemAutoNotifyAdapter<SimpleTrip> {
        val holderManager = BaseViewHolderManager<SimpleTrip> { parent ->
            PttkItemViewHolder(layoutInflater.inflate(R.layout.row_trip, parent, false))
        }

        val adapter = ItemAutoNotifyAdapter(holderManager)
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing GlobalMapActivity in the task and drops the
        // activities above it, instead of stacking another map.
        adapter.setOnViewClicked { view, viewHolder, item ->
            val context = requireContext()
            val bundle = Bundle()
                .putItemId(item.id)
                .putTask(GlobalMapTasks.SELECT_TRIP_BY_ID)
            val intent = Intent(context, GlobalMapActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(bundle)

            context.startWithDefaultAnimation(intent)
        }
        return adapter
    }

    /**
     * Builds a new list on every read, offering distance, duration, length and name in that order,
     * each relabelled with a localized title.
     */
    override val possibleComparators: List<CollectionComparator<SimpleTrip>> get() {
        val comparators = ArrayList<CollectionComparator<SimpleTrip>>()
        comparators.add(
            SimpleTrip.distanceComparator
                .copy(
                    getString(R.string.sort_by_distance_from_current_location),
                    1
                )
        )
        comparators.add(
            SimpleTrip.durationComparator.copy(getString(R.string.sort_by_duration), 2)
        )
        comparators.add(
            SimpleTrip.lengthComparator.copy(getString(R.string.sort_by_length), 3)
        )
        comparators.add(
            SimpleTrip.nameComparator.copy(getString(R.string.sort_by_name), 4)
        )
        return comparators
    }

    /**
     * The title is always the shared trails string, whatever category ids are passed.
     */
    override fun hasCategoryIdList(listId: List<Int>, savedInstanceState: Bundle?) {
        viewModel.publishTitle(getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.trails))
    }

    /**
     * Deliberately does nothing for a category type.
     */
    override fun hasCategoryType(type: CategoryType, savedInstanceState: Bundle?) = Unit

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Every restore pushes the distance sort, the same comparator as the first entry in
        // possibleComparators, so a previously picked sort is replaced.
        filterViewModel.pickedCollectionSortSubject.onNext(listOf(SimpleTrip.distanceComparator
            .copy(
                getString(R.string.sort_by_distance_from_current_location),
                1
            )
            .createCollectionSortOption()))
        (view?.findViewById<View>(R.id.search) as? EditText)?.onTextChanged { searchListener.onTextChanged(it) }
    }

    override fun onItemsAndLocationLoaded(items: List<SimpleTrip>, location: Location) {
        super.onItemsAndLocationLoaded(items, location)
        // For example, if the first load comes with a fake location, nothing happens and the flag
        // stays true. The next non-empty load with a real location then sets the scroll tag and
        // clears the flag.
        if (items.isNotEmpty() && !location.isFake && isFirstDataLoaded) {
            currentListTag = ScreenModelTag.SCROLL_TO_TOP
            isFirstDataLoaded = false
        }
    }

    /**
     * Only the two distance fields change; every other trip field is carried over by copy.
     */
    override fun copyWithNewDistance(entity: SimpleTrip, newDistance: String, newNumberDistance: Long): SimpleTrip =
        entity.copy(
            distanceFromUser = newDistance,
            numberDistanceFromUser = newNumberDistance
        )

    /**
     * Starts true and is set to false after the first scroll-to-top request, so later loads keep
     * the user's scroll position.
     */
    var isFirstDataLoaded: Boolean = true
}
