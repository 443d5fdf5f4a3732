package pl.dormeren.amistad.pttk.globalSearch

import android.view.View
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder

open class GlobalSearchCategoryViewHolder(itemView: View) : BaseViewHolder<GlobalSearchModel>(itemView) {
    /**
     * Leaves the inflated row untouched; no model data is written to it.
     */
    override fun bind(position: Int, entity: GlobalSearchModel) {
    }
}
