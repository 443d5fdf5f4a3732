/*
 * Binds one trip row on top of the base binding: it styles the distance label, rotates the
 * distance icon toward the trip from the last cached location, shows the category name and icon,
 * and loads the subtitle off the main thread. The subtitle load runs in a coroutine whose Job is
 * kept per view holder, so rebinding a recycled view cancels the previous load before the next one
 * starts. Each result is applied on the main dispatcher.
 */
package pl.dormeren.amistad.pttk.screen.trip_list

import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_database.tables.dormerenTable.ItemCategoryTable
import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.binder.BaseTripBinder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder.BaseTripViewHolder
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.viewUtilsLibrary.textColor
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.getSubtitleAndLoadIfNeeded
import pl.dormeren.amistad.pttk.view.CategoryIconProvider

class PttkItemViewHolder(itemView: View) : BaseTripViewHolder(itemView) {

    /**
     * Load started for the entity most recently bound; null until the first bind.
     */
    private var subtitleJob: Job? = null

    override val itemBinder: BaseItemBinder<SimpleTrip> = object : BaseTripBinder<SimpleTrip>(itemView) {
        override fun customizeDistanceFromUser(textView: TextView) {
            super.customizeDistanceFromUser(textView)
            // The color is resolved through the application context; setting textSize with a float
            // uses scaled pixels, so the label is 10sp.
            textView.textColor = ContextCompat.getColor(BaseDormerenApplication.application, R.color.baseFontColor)
            textView.textSize = 10f
        }


        override fun setDistanceFromUser(
                distanceFromUserTextView: TextView?,
                distanceFromUserTextViewSwitcher: TextSwitcher?,
                entity: SimpleTrip
        ) {
            super.setDistanceFromUser(distanceFromUserTextView, distanceFromUserTextViewSwitcher, entity)


            // A missing or non-Success cached location, or a trip without a position, leaves the
            // icon rotation untouched; otherwise the angle runs from the user toward the trip.
            val location = (getLastCachedLocation() as? LocationState.Success)?.location
            val itemPosition = entity.position ?: return
            if (location != null) itemView.findViewById<ImageView>(R.id.item_distance_from_user_icon).rotation =
                    (location.toLatLngAlt().angleToCoordinate(itemPosition.toLatLngAlt())).toFloat()

        }

    }

    override fun bind(position: Int, entity: SimpleTrip) {
        super.bind(position, entity)
        val category = entity.customAttributes[ItemCategoryTable.Translation.NAME]
        // Hidden up front so a recycled row does not show the previous entity's subtitle while the
        // new one loads.
        itemView.findViewById<View>(R.id.subtitle_text).visibility = View.GONE

        // Cancels the load from the previous bind of this recycled view before launching one for
        // the new entity, so only the latest entity's subtitle is meant to reach the row.
        subtitleJob?.cancel()
        subtitleJob = GlobalScope.launch {
            val subtitleAndLoadIfNeeded = entity.getSubtitleAndLoadIfNeeded()
            withContext(DispatcherProvider.main){
                if (itemView == null) return@withContext
                // An empty subtitle keeps the view gone.
                if (subtitleAndLoadIfNeeded.isNotEmpty()) {
                    itemView.findViewById<View>(R.id.subtitle_text).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.subtitle_text).text = subtitleAndLoadIfNeeded
                } else
                    itemView.findViewById<View>(R.id.subtitle_text).visibility = View.GONE
            }
        }


        // The name comes from the attribute PttkTripConverter stores under this column name; a
        // missing or non-String value sets null text.
        itemView.findViewById<TextView>(R.id.item_category_name).text = (category as? String)

        itemView.findViewById<CategoryIconProvider>(R.id.pttk_category_icon)
                .createForItem(entity)
    }

}
