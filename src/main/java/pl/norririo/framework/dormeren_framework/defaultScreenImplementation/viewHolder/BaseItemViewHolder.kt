/*
 * Row holder that uses a binder supplied by the caller instead of building its own. The binder is
 * cast from BaseItemBinder<in T> to serve as the typed property.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder

import android.view.View

import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

class BaseItemViewHolder<T : AbstractSimpleItem>(itemBinder: BaseItemBinder<in T>, itemView: View) : AbstractItemViewHolder<T>(itemView) {
  override val itemBinder: BaseItemBinder<T> = itemBinder as BaseItemBinder<T>

}
