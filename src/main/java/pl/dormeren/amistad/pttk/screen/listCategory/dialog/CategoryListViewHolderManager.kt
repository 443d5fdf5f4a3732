/*
 * Supplies the category grid's rows: a single view type, each row built from row_category. A row
 * shows the parent category's name and has the application's image manager load that category's
 * icon by id.
 */
package pl.dormeren.amistad.pttk.screen.listCategory.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.viewUtilsLibrary.getLayoutInflater
import pl.dormeren.amistad.pttk.R

class CategoryListViewHolderManager(val context: Context) : ViewHolderManager<ItemCategoryWithChilds>() {

  /**
   * Every row uses the same layout, so the type is always 0.
   */
  override fun getType(item: ItemCategoryWithChilds, position: Int): Int {
    return 0
  }

  override fun createViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder<ItemCategoryWithChilds> {
    // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
    // only for layout params.
    return CategoryViewHolder(context.getLayoutInflater().inflate(R.layout.row_category, parent, false))
  }

  class CategoryViewHolder(itemView: View) : BaseViewHolder<ItemCategoryWithChilds>(itemView) {
    /**
     * Only parentCategory is shown here. Subcategories are used by the fragment's click handler,
     * not by the row.
     */
    override fun bind(position: Int, entity: ItemCategoryWithChilds) {
      itemView.findViewById<TextView>(R.id.category_name).text = entity.parentCategory.name
      BaseDormerenApplication.imageManager.loadCategoryIcon(entity.parentCategory.id, itemView.findViewById<ImageView>(R.id.category_icon))
    }
  }
}
