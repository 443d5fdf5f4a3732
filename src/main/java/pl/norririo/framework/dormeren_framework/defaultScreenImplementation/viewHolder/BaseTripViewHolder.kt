/*
 * Trip row holder that shows SimpleTrip entities through a BaseTripBinder in place of the default
 * binder.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder

import android.view.View

import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.binder.BaseTripBinder
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip

open class BaseTripViewHolder(itemView: View) : AbstractItemViewHolder<SimpleTrip>(itemView) {

  /**
   * The lazy delegate creates the trip binder on first access, not during construction.
   */
  override val itemBinder: BaseItemBinder<SimpleTrip> by lazy { BaseTripBinder<SimpleTrip>(itemView = itemView) }
}
