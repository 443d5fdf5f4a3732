/*
 * Extends the base item binding with start and end date text for event entities. bind first runs
 * the shared name, address, image, category and distance binding. Then, only when the entity is a
 * SimpleEvent, it passes the entity's two date strings to setStartDate and setEndDate, which
 * subclasses can override to format or style them.
 */
package pl.norririo.framework.dormeren_framework.binder

import android.view.View
import android.widget.TextView
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.entities.SimpleEvent
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

open class BaseEventBinder<T : AbstractSimpleItem>
    (
    itemView: View,
    hidePagerWhenNoPhoto: Boolean = true,
    nameId: Int = R.id.item_name,
    imageId: Int = R.id.item_image,
    addressId: Int = R.id.item_address,
    categoryIconId: Int = R.id.item_category_icon,
    distanceTextSwitcherId: Int = R.id.item_distance_from_user_switcher,
    distanceTextViewId: Int = R.id.item_distance_from_user,
    itemDistanceFromUserIcon: Int = R.id.item_distance_from_user_icon,
    ) : BaseItemBinder<T>(
    itemView,
    hidePagerWhenNoPhoto,
    nameId,
    imageId,
    addressId,
    categoryIconId,
    distanceTextSwitcherId,
    distanceTextViewId,
    itemDistanceFromUserIcon
) {

    /**
     * Looked up once during construction through the open dateStartId and dateEndId getters. An
     * override of those must therefore be a computed getter, since one backed by a subclass field
     * would still be unset at this point. Either view may be null when the layout lacks it, and
     * the setters then do nothing.
     */
    val dateStartTextView = itemView.findViewById<TextView?>(dateStartId)
    val dateEndTextView = itemView.findViewById<TextView?>(dateEndId)

    open val dateStartId: Int get() = R.id.item_date_start
    open val dateEndId: Int get() = R.id.item_date_end
    override fun bind(entity: T) {
        super.bind(entity)
        // Any other entity type gives null here, so the date views are not touched at all for
        // non-event entities.
        val dates = when(entity)
        {
            is SimpleEvent -> entity.stringDateStart to entity.stringDateEnd
            else -> null
        }
        dates?.let {
            setStartDate(dateStartTextView,it.first,entity)
            setEndDate(dateEndTextView, it.second, entity)
        }
    }

    open fun setEndDate(dateEndTextView: TextView?, stringEndDate: String, entity: T) {
        dateEndTextView?.let {
            dateEndTextView.text = stringEndDate
        }
    }



    open fun setStartDate(dateStartTextView: TextView?, stringStartDate: String, entity: T) {
        dateStartTextView?.let {
            dateStartTextView.text = stringStartDate
        }
    }
}
