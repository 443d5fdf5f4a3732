/*
 * Fills one row of the GPX trip list from a GpxTrip: its name, a fixed trip icon, and formatted
 * distance and duration. The subtitle, category name and distance-from-user views are hidden.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import library.amistad.pl.recorder.extension.toDurationStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.viewUtilsLibrary.evanesceView
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip

class GpxTripViewHolder(override val containerView: View) : BaseViewHolder<GpxTrip>(containerView), LayoutContainer {

    /**
     * Every view is set on each bind, so a reused holder keeps nothing from its previous row.
     */
    override fun bind(position: Int, entity: GpxTrip) {

        with(containerView) {

            findViewById<TextView>(R.id.item_name).text = entity.name
            findViewById<View>(R.id.subtitle_text).evanesceView()
            findViewById<View>(R.id.item_distance_from_user_icon).hideView()
            findViewById<View>(R.id.item_distance_from_user).hideView()
            findViewById<ImageView>(R.id.item_category_icon).setImageResource(R.drawable.my_gpx)
            findViewById<View>(R.id.item_category_name).hideView()
            // Length is multiplied by 1000 before formatting, so 3 becomes 3000.
            findViewById<TextView>(R.id.item_distance).text = (entity.length * 1000).toDistanceStringFormat()
            // Duration is multiplied by 60 as a Long before formatting, so 90 becomes 5400.
            findViewById<TextView>(R.id.item_duration).text = (entity.duration * 60L).toDurationStringFormat()
            findViewById<TextView>(R.id.item_duration).text = (entity.duration * 60L).toDurationStringFormat()
        }
    }
}
