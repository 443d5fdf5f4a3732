/*
 * Chooses the row layout and view holder for each global search entry: getType maps Category
 * models to TYPE_CATEGORY and Item models to TYPE_ITEM, and createViewHolder inflates the layout
 * matching that type.
 */
package pl.dormeren.amistad.pttk.globalSearch

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.intro.createViewHolderView

class GlobalSearchViewHolderManager(
    val layoutInflater: LayoutInflater
) : ViewHolderManager<GlobalSearchModel>() {
    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup
    ): BaseViewHolder<GlobalSearchModel> {
        // Any type other than TYPE_ITEM, including unknown values, falls back to the category row.
        return when (viewType) {
            TYPE_ITEM ->
                GlobalSearchItemViewHolder(
                    createViewHolderView(
                        layoutInflater,
                        R.layout.global_search_row_item,
                        parent
                    )
                )
            else ->
                GlobalSearchCategoryViewHolder(
                    createViewHolderView(
                        layoutInflater,
                        R.layout.global_search_row_category,
                        parent
                    )
                )
        }
    }

    override fun getType(item: GlobalSearchModel, position: Int): Int {
        // The when is exhaustive over the sealed model, so adding a subclass will not compile
        // until a branch is added here.
        return when (item) {
            is GlobalSearchModel.Category -> TYPE_CATEGORY
            is GlobalSearchModel.Item -> TYPE_ITEM
        }

    }

    companion object {
        private const val TYPE_CATEGORY = 1
        private const val TYPE_ITEM = 2
    }

}
