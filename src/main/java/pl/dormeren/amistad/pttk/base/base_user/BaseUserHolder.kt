/*
 * Binds one BaseItem row: writes the name and, when a user location is known, formats the distance
 * from it to the item into a text switcher and shows the icon next to it. The distance views are
 * optional in the layout, so each is null-checked. Without a location or a switcher, the icon
 * becomes INVISIBLE, which keeps its space in the layout.
 */
package pl.dormeren.amistad.pttk.base.base_user

import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pl.norririo.framework.core.extensions.assureFactorySetOrSetDefault
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.userrepository.BaseItem

open class BaseUserHolder<T : BaseItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val itemName: TextView = itemView.findViewById(R.id.item_name)

    private val distanceFromUserIcon: ImageView? = itemView.findViewById(R.id.item_distance_from_user_icon)
    private val distanceFromUserTextViewSwitcher: TextSwitcher? =
        itemView.findViewById(R.id.item_distance_from_user_switcher)

    init {
        // Hidden once when the holder is created; bind never shows it again.
        itemView.findViewById<View>(R.id.item_category_icon).visibility = View.GONE
    }

    open fun bind(item: T, userLocation: Location?) {
        itemName.text = item.name
        // Empty when no location has been set, which selects the hide branch below.
        val distance: String = userLocation?.run {
            this.toLatLngAlt().distanceToPoint(item).inMeters.toDistanceStringFormat()
        } ?: ""

        distanceFromUserTextViewSwitcher?.run {
            if (distance.isNotEmpty()) {
                // TextSwitcher.setText needs its child views, so the switcher is prepared before
                // each update.
                this.assureFactorySetOrSetDefault()
                setText(distance)
                visibility = View.VISIBLE
                distanceFromUserIcon?.run {
                    visibility = View.VISIBLE
                }
            } else {
                distanceFromUserIcon?.run {
                    visibility = View.INVISIBLE
                }
            }
        } ?: run {
            distanceFromUserIcon?.run {
                visibility = View.INVISIBLE
            }
        }
    }
}
