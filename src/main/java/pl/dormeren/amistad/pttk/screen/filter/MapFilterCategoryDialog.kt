/*
 * A category dialog for the map. When dismissed, it sends any gathered filter option to the view
 * model's filter subject and then signals the dismissal. On the first list load it unchecks every
 * category, and its rows use map-specific layouts.
 */
package pl.dormeren.amistad.pttk.screen.filter

import android.content.DialogInterface

import java.util.Collections

import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ExpandableItemCategory
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class MapFilterCategoryDialog : FilterCategoryDialog() {

    var firstLoad = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A null result sends nothing; otherwise the single option is wrapped in a one-element
        // list.
        this.gatherFilterOptions()?.let { viewModel.filterSubject.onNext(listOf(it)) }

        viewModel.dismissedDialogSubject.onNext(true)
    }

    // On the first load every category starts unchecked
    override fun linkBeforeParentListSet(parentList: MutableList<ExpandableItemCategory>): MutableList<ExpandableItemCategory> {
        if (firstLoad) {
            parentList.onEach {
                it.parentCheck = false

                Collections.fill(it.childCheck, false)
            }
            // Only the first list is cleared; later lists keep the user's checks.
            firstLoad = false
        }
        return parentList
    }

    override val viewHolderManagerBase by lazy { MapFilterViewHolderManager(layoutInflater) }

}
