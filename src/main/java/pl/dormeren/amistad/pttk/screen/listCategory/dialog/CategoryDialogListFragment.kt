/*
 * Shows a host activity's categories as a three-column animated grid, with a pager of recommended
 * places, an "all" button and per-category clicks. onViewCreated wires the grid and the click
 * logic once the view exists. onStart then subscribes the adapter and the pager to the category
 * and recommended-item streams through the base class's observe helpers. Both view models come
 * from the host activity, so their data is shared with that activity and outlives this fragment's
 * view.
 */
package pl.dormeren.amistad.pttk.screen.listCategory.dialog

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.wasabeef.recyclerview.animators.LandingAnimator

import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithBundle
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.dialog.AbstractCategoryListFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.dialog.CategoryDialog
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.OnCategoryClickHandler
import pl.norririo.framework.dormeren_framework.extensions.categoryType
import pl.norririo.framework.dormeren_framework.extensions.putCategoryType
import pl.norririo.framework.dormeren_framework.extensions.startWithItemId
import pl.norririo.framework.dormeren_framework.taskFactories.ItemListTaskFactory
import pl.norririo.library.lists.recyclerView.normal.AutoNotifyRecyclerAdapter
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.listCategory.viewModel.CategoryViewModel
import pl.dormeren.amistad.pttk.screen.place.detail.ItemDetailActivity
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListActivity
import pl.dormeren.amistad.pttk.screen.place.recommended.RecommendedPlaceFragment
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemListViewModel

class CategoryDialogListFragment : AbstractCategoryListFragment() {

  override val layoutId = R.layout.activity_category_list

  /**
   * Lazy, so requireContext() is only called once the fragment is attached.
   */
  private val viewHolderManager: CategoryListViewHolderManager by lazy { CategoryListViewHolderManager(requireContext()) }

  /**
   * Scoped to the activity, so the recommended-items pager reads the same list emitter that
   * loadRecommendedItems fills.
   */
  private val itemViewModel: ItemListViewModel by lazy { ViewModelProviders.of(requireActivity()).get(ItemListViewModel::class.java) }

  /**
   * Also activity-scoped, so under CategoryListActivity this is the same instance that activity
   * reads its title from.
   */
  override val categoryViewModel: CategoryViewModel by lazy { ViewModelProviders.of(this.requireActivity()).get(CategoryViewModel::class.java) }

  /**
   * The true flag is passed on every recommended load; its meaning lies inside
   * ItemListViewModel.loadItems.
   */
  override val loadRecommendedItems: (ItemSqlBuilder) -> Unit = { itemViewModel.loadItems(it, true) }

  override val fragmentCreator: () -> RecommendedPlaceFragment = { RecommendedPlaceFragment() }

  /**
   * One adapter instance is shared by prepareCategoryList, the click listener and
   * observeCategoryList, so all three act on the same list.
   */
  private val listAdapter by lazy { AutoNotifyRecyclerAdapter(viewHolderManager) }

  override fun onStart() {
    super.onStart()
    this.observeCategoryList(listAdapter)
    // Tapping a recommended item opens its detail screen by item id.
    observeRecommendedItems(itemViewModel.listEmitter, R.id.recommended_items_pager, { requireContext().startWithItemId(it, ItemDetailActivity::class.java) })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before the observers in onStart push data, so the RecyclerView already has its
    // adapter.
    prepareCategoryList(listAdapter)

    // Built once per view. It carries the category type from the arguments plus the
    // LOAD_BY_CATEGORY_TYPE task, and the list screen reads both. requireArguments() throws if the
    // fragment was created without arguments.
    val categoryTypeBundle = Bundle().putCategoryType(requireArguments().categoryType).
        putTask(ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_TYPE)

    requireView().findViewById<View>(R.id.all_button).onClick {
      this@CategoryDialogListFragment.requireContext().startWithBundle(categoryTypeBundle, PlaceListActivity::class.java)
    }

    // PLACE categories are mapped to PlaceListActivity as their target screen.
    val categoryClickHandler = OnCategoryClickHandler(requireArguments().categoryType, requireActivity(), CategoryType.PLACE to PlaceListActivity::class.java)
    // Categories with subcategories open a dialog, the rest are handled directly
    listAdapter.setOnViewClicked { _, _, (category, subCategories) ->
      if (subCategories.isNotEmpty()) {
        val categoryDialog = CategoryDialog().putCategories(category, subCategories)
        categoryDialog.show(childFragmentManager, "categoryDialog")
        // Assigned after show(); show() only commits a fragment transaction, so the field is set
        // before the dialog starts its lifecycle.
        categoryDialog.categoryClickHandler = categoryClickHandler
      } else {
        // Categories without children are handled by their id alone.
        categoryClickHandler.onCategoryClick(category.id)
      }
    }
  }

  private fun prepareCategoryList(listAdapter: AutoNotifyRecyclerAdapter<ItemCategoryWithChilds>) {
    requireView().findViewById<RecyclerView>(R.id.category_list).apply {
      adapter = listAdapter
      // Three fixed columns, scrolling vertically, not reversed.
      layoutManager = GridLayoutManager(this@CategoryDialogListFragment.context, 3, RecyclerView.VERTICAL, false)
      itemAnimator = LandingAnimator()
    }
  }
}
