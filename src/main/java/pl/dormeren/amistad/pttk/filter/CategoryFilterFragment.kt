/*
 * Shows a selectable, expandable category list for filtering. On confirm it gathers the chosen
 * filter options and hands them to onOptionsLoaded. The list data comes from a view model scoped
 * to the activity, so every fragment in that activity shares one instance. Selection changes made
 * in the list and through the select-all and deselect-all buttons both end in
 * changeButtonsOnNewSelection, which shows or hides those two buttons to match the current
 * selection.
 */
package pl.dormeren.amistad.pttk.filter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractCategoryListViewModel
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.BaseCategoryRecyclerAdapter
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.framework.dormeren_framework.filterAndSort.AbstractCategoryFilterFragment
import pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs.BaseFilterCategoryViewHolderManager
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.filter.tripFilter.TripCategoryFilterViewModel
import pl.dormeren.amistad.pttk.screen.listCategory.legacy.PttkListAdapter
import pl.dormeren.amistad.pttk.screen.listCategory.legacy.SelectableCategoryViewHolderManager

open class CategoryFilterFragment:AbstractCategoryFilterFragment() {

    /**
     * Receives the result of gatherFilterOptions when confirm is clicked; while null, confirming
     * only prints the options.
     */
    var onOptionsLoaded: ((FilterOption)->Unit)? = null

    /**
     * Scoped to the activity and created on first access, which must happen while the fragment is
     * attached, since requireActivity throws otherwise.
     */
    private val tripViewModel: TripCategoryFilterViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(TripCategoryFilterViewModel::class.java)
    }

    override val viewModel: AbstractCategoryListViewModel get() = tripViewModel

    /**
     * Starts with an empty list, and reading viewHolderManager here also creates holderManager.
     */
    private val categoryAdapter: PttkListAdapter by lazy {
        PttkListAdapter(
            mutableListOf(),
            viewHolderManager
        )
    }

    override val adapter: BaseCategoryRecyclerAdapter get() = this.categoryAdapter

    private val holderManager: SelectableCategoryViewHolderManager by lazy {
        SelectableCategoryViewHolderManager(layoutInflater)
    }

    override val viewHolderManager: BaseFilterCategoryViewHolderManager get() = this.holderManager

    /**
     * Looked up on every access; view!! throws before the view exists or after it is destroyed.
     */
    override val categoryList: RecyclerView get() = view!!.findViewById(R.id.category_list)

    override val layoutId: Int = R.layout.fragment_map_category_filter

    /**
     * Subclasses override this to set the header; the default leaves it empty.
     */
    open val headerText: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<View>(R.id.confirm_button).onClick {
            gatherFilterOptions().also {
                onOptionsLoaded?.invoke(it)
                println("FilterOptions $it")
            }
        }
        this.view!!.findViewById<View>(R.id.cancel_button).onClick {
            (context as? AppCompatActivity)?.onBackPressed()
        }

        // Assigned after super.onViewCreated, so any selection changes made during the base setup
        // do not trigger the button update.
        viewHolderManager.onPickedCategoryListChange = {
            changeButtonsOnNewSelection()
        }

        this.view!!.findViewById<View>(R.id.select_all_button).onClick {
            this.selectAll(adapter.parentList, true)
        }

        this.view!!.findViewById<View>(R.id.deselect_all_button).onClick {
            this.selectAll(adapter.parentList, false)
        }

        // Button visibility is only adjusted after the first selection change; until then the
        // layout defaults apply.
        this.view!!.findViewById<TextView>(R.id.header).text = headerText
    }

    /**
     * Sets every parent flag and every child flag to result, then redraws the list and updates the
     * buttons.
     */
    private fun selectAll(parentList: List<ExpandableItemCategory>, result: Boolean) {
        parentList.forEach {
            it.parentCheck = result
            Collections.fill(it.childCheck, result)
        }
        adapter.notifyParentDataSetChanged(true)
        changeButtonsOnNewSelection()
    }

    private fun changeButtonsOnNewSelection() {
        val parentList = adapter.parentList
        val count = viewHolderManager.gatherSelectedCount(parentList)
        // each parent is selectable on its own, besides its children
        val totalCount = parentList.sumBy { it.childList.size + 1 }
        // The totalCount branch is checked first, so with an empty list (total 0, count 0) the
        // all-selected state wins over none-selected.
        when (count) {
            totalCount -> onAllSelected()
            0 -> onNoneSelected()
            else -> onSomeSelected()
        }
    }

    private fun onSomeSelected() {
        view!!.run {
            findViewById<View>(R.id.select_all_button).visibility = View.VISIBLE
            findViewById<View>(R.id.deselect_all_button).visibility = View.VISIBLE
        }
    }

    private fun onNoneSelected() {
        view!!.run {
            findViewById<View>(R.id.select_all_button).visibility = View.VISIBLE
            findViewById<View>(R.id.deselect_all_button).visibility = View.GONE
        }
    }

    private fun onAllSelected() {
        view!!.run {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            findViewById<View>(R.id.select_all_button).visibility = View.INVISIBLE
            findViewById<View>(R.id.deselect_all_button).visibility = View.VISIBLE
        }
    }
}
