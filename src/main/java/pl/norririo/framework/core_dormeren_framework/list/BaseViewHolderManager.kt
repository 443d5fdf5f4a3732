/*
 * Turns a single holder-building function into a one-type manager: every item reports type 0, and
 * each holder is built from the parent alone.
 */
package pl.norririo.framework.core_dormeren_framework.list

import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

class BaseViewHolderManager<T>(private val viewHolderCreator: (ViewGroup) -> BaseViewHolder<T>) :
    ViewHolderManager<T>() {

    override fun getType(item: T, position: Int): Int = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder<T> {
        return viewHolderCreator.invoke(parent)
    }
}
