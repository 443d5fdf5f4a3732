/*
 * Shows the top-level categories of one type as a checkable expandable list and opens a list
 * screen for the checked ones. When hasCategoryType receives the type, the fragment publishes a
 * title, wires both buttons and, on first creation, asks the shared CategoryViewModel to load
 * categories with their children. Loaded data arrives through expandableListEmitter and goes into
 * the adapter. Check state is held in the item models and read back through the view holder
 * manager.
 */
package pl.dormeren.amistad.pttk.screen.listCategory.legacy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.state.ListScreenModel
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.core_dormeren_framework.types.CategoryType.ARTICLE
import pl.norririo.framework.core_dormeren_framework.types.CategoryType.EVENT
import pl.norririo.framework.core_dormeren_framework.types.CategoryType.PLACE
import pl.norririo.framework.core_dormeren_framework.types.CategoryType.TRIP
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.OnCategoryClickHandler
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.state.ResponseState
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.dormeren.extensions_rx.onMainThread
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.FragmentListLegacyCategoryBinding
import pl.dormeren.amistad.pttk.screen.listCategory.viewModel.CategoryViewModel
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListActivity
import pl.dormeren.amistad.pttk.screen.trip_list.TripListActivity
import pl.norririo.library.dormerenTranslationsLibrary.R as TranslationR

class CategoryLegacyListFragment : ArgumentProcessorFragment() {
    override val layoutId = R.layout.fragment_list_legacy_category
    /**
     * Binds the view again on every access, so it can be used only while the fragment has a view;
     * requireView throws otherwise.
     */
    private val binding get() = FragmentListLegacyCategoryBinding.bind(requireView())
    /**
     * Toggle state for the all-categories button: the first press checks everything, the second
     * unchecks everything.
     */
    private var checkAllParents = false
    /**
     * The adapter gets this same manager, and both buttons later query it, so there must be only
     * this one instance.
     */
    private val viewHolderManager by lazy { SelectableCategoryViewHolderManager(layoutInflater) }
    private val listAdapter by lazy { PttkListAdapter(ArrayList(), viewHolderManager) }
    /**
     * Shared with the activity, so the title and the loaded list survive recreation of the
     * fragment.
     */
    private val viewModel: CategoryViewModel by lazy { ViewModelProviders.of(activity!!).get(CategoryViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.categoryList.adapter = listAdapter
        binding.categoryList.layoutManager = LinearLayoutManager(context)

        // The list shows as loading until the first Loaded emission switches the state to SUCCESS
        // in setObjects.
        forceActivityState(ResponseState.LOADING)
        compositeDisposable.add(viewModel.expandableListEmitter.onMainThread()
                .subscribe({
                    when (it) {
                        is ListScreenModel.Loaded -> setObjects(it.data)
                        is ListScreenModel.Failure -> {

                        }
                        is ListScreenModel.InProgress -> {

                        }
                    }
                }, { throw it }))
    }

    private fun setObjects(data: List<ExpandableItemCategory>) {
        forceActivityState(ResponseState.SUCCESS)
        // Replaces the whole parent list with a mutable copy of the emitted data, so later
        // emissions do not merge with earlier ones.
        listAdapter.setParentList(data.toMutableList(), true)
        listAdapter.notifyParentDataSetChanged(true)
    }

    /**
     * Receives the category type and the saved state, and does all the type-dependent setup: the
     * click handler, the buttons, the title and the load.
     */
    override fun hasCategoryType(type: CategoryType, savedInstanceState: Bundle?) {
        // Only PLACE and TRIP are mapped to a target activity for the handler.
        val handler = OnCategoryClickHandler(
                type,
                requireContext(),
                *arrayOf(
                        PLACE to PlaceListActivity::class.java,
                        TRIP to TripListActivity::class.java))

        binding.showButton.onClick {
            // Collects the ids of the currently checked categories from the adapter's parent list.
            val idList = viewHolderManager.gatherCategoryIds(listAdapter.parentList)
            // Example: no checked ids shows a toast, [5] opens category 5 alone, and [5, 9] goes
            // to onManyCategoryClicked.
            when {
                idList.isEmpty() -> toast(getString(R.string.msg_at_least_one_category))
                idList.size == 1 -> handler.onCategoryClick(idList[0])
                else -> handler.onManyCategoryClicked(idList)
            }
        }

        binding.allCategoriesButton.onClick {
            // Flips the flag, then applies it to every row, overriding any individual picks made
            // in between.
            checkAllParents = !checkAllParents
            viewHolderManager.checkAllParents(checkAllParents)
        }

        // The title follows the type, and any type not listed here falls back to the generic
        // categories string.
        val title = when (type) {
            PLACE -> getString(TranslationR.string.places)
            TRIP -> getString(TranslationR.string.trails)
            EVENT -> getString(TranslationR.string.events)
            ARTICLE -> getString(TranslationR.string.articles)
            else -> getString(TranslationR.string.categories)
        }
        viewModel.publishTitle(title)

        // Loads only on first creation or when KillDetector.wasKilled() is true; otherwise no
        // reload is requested and the existing ViewModel is relied on.
        if (savedInstanceState == null || KillDetector.wasKilled()) {
            // Query for categories of this type whose parent id IS NULL, which are the top-level
            // ones, with names included.
            val builder = CategorySqlBuilder()
                    .withName()
                    .filterByType { FilterOption.EQ(it, type) }
                    .filterByParentId { FilterOption.ISNULL(it) }
            viewModel.loadCategoriesWithChild(builder)
        }
    }
}
