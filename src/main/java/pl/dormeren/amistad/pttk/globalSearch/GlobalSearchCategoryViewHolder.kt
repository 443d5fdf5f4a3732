/*
 * Renders a category row of the global search list with only the model's name, looking up the text
 * view again on every bind instead of caching it.
 */
package pl.dormeren.amistad.pttk.globalSearch

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.dormeren.amistad.pttk.R

open class GlobalSearchCategoryViewHolder(itemView: View) : BaseViewHolder<GlobalSearchModel>(itemView) {
    /**
     * Writes the category's name into the row.
     */
    override fun bind(position: Int, entity: GlobalSearchModel) {
        itemView.findViewById<TextView>(R.id.global_category_name).text = entity.name
    }
}
