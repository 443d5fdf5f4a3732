/*
 * Event row holder whose binder replaces the start-date display with the entity's dateStart,
 * formatted as year-month-day.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder

import android.view.View
import android.widget.TextView

import java.text.SimpleDateFormat

import pl.norririo.framework.dormeren_framework.binder.BaseEventBinder
import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.entities.SimpleEvent

open class BaseEventViewHolder(itemView: View) : AbstractItemViewHolder<SimpleEvent>(itemView) {
  override val itemBinder: BaseItemBinder<SimpleEvent> = object : BaseEventBinder<SimpleEvent>(itemView) {

    override fun setStartDate(dateStartTextView: TextView?, stringStartDate: String, entity: SimpleEvent) {
      if (dateStartTextView != null) {
        // The stringStartDate argument is ignored, and the Date is formatted directly.
        val format = SimpleDateFormat("yyyy-MM-dd")
        // A null dateStart leaves the view's existing text untouched.
        entity.dateStart?.let { dateStartTextView.text = format.format(it) }
      }
    }

  }
}
