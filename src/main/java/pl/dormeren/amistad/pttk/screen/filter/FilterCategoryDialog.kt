/*
 * Sets the category filter dialog to use the shared tree category list layout and a base view
 * holder manager, built lazily on first use with the dialog's layout inflater.
 */
package pl.dormeren.amistad.pttk.screen.filter

import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs.BaseFilterCategoryDialog
import pl.norririo.framework.dormeren_framework.filterAndSort.filterDialogs.BaseFilterCategoryViewHolderManager

open class FilterCategoryDialog : BaseFilterCategoryDialog() {

    override fun getLayoutId(): Int = R.layout.fragment_tree_category_list

    protected override val viewHolderManagerBase by lazy { BaseFilterCategoryViewHolderManager(layoutInflater) }

}
