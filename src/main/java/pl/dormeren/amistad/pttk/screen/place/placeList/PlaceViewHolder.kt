/*
 * Binds a SimpleItem to a place row through an anonymous binder that changes two steps of the base
 * binding. The distance label is reduced to 10 sp and recoloured with the app's base font colour,
 * and the address line shows only the city.
 */
package pl.dormeren.amistad.pttk.screen.place.placeList

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder.BasePlaceViewHolder
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.library.viewUtilsLibrary.setTextColor
import pl.dormeren.amistad.pttk.R

class PlaceViewHolder(itemView: View) : BasePlaceViewHolder(itemView) {
    override val itemBinder: BaseItemBinder<SimpleItem> = object : BaseItemBinder<SimpleItem>(itemView) {


        override fun customizeDistanceFromUser(textView: TextView) {
            super.customizeDistanceFromUser(textView)
            textView.textSize = 10f
            textView.setTextColor(ContextCompat.getColor(BaseDormerenApplication.application, R.color.baseFontColor))

        }

        override fun setItemAddress(addressTextView: TextView?, entity: SimpleItem) {
            // With a null text view nothing is set, and the entity's city replaces any fuller
            // address.
            addressTextView?.text = entity.city
        }
    }

}
