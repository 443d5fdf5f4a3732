/*
 * Extends the base item binding with trip distance and duration, each shown together with its icon
 * or hidden together with it. bind runs the shared item binding, then, only for SimpleTrip or Trip
 * entities, passes the distance to setTripDistance and the duration to setTripDuration. Other
 * entity types leave these views untouched. The four extra views are found lazily on first use
 * rather than at construction.
 */
package pl.norririo.framework.dormeren_framework.binder

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toDurationStringFormat
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.entities.Trip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import kotlin.time.Duration

open class BaseTripBinder<T : AbstractSimpleItem>(

    itemView: View,
    hidePagerWhenNoPhoto: Boolean = true,
    nameId: Int = R.id.item_name,
    imageId: Int = R.id.item_image,
    addressId: Int = R.id.item_address,
    categoryIconId: Int = R.id.item_category_icon,
    distanceTextSwitcherId: Int = R.id.item_distance_from_user_switcher,
    distanceTextViewId: Int = R.id.item_distance_from_user,
    itemDistanceFromUserIcon: Int = R.id.item_distance_from_user_icon,

    itemDistanceIconId: Int = R.id.item_distance_icon,
    itemDistanceTextViewId: Int = R.id.item_distance,

    itemDurationIconId: Int = R.id.item_duration_icon,
    itemDurationTextViewId: Int = R.id.item_duration,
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
     * Each lazy lookup captures its constructor id parameter, so each view is searched for at most
     * once, on first access.
     */
    protected val distanceTextView: TextView? by lazy { itemView.findViewById(itemDistanceTextViewId) }
    protected val durationTextView: TextView? by lazy { itemView.findViewById(itemDurationTextViewId) }
    protected val durationIcon: ImageView? by lazy { itemView.findViewById(itemDurationIconId) }
    protected val distanceIcon: ImageView? by lazy { itemView.findViewById(itemDistanceIconId) }

    override fun bind(entity: T) {
        super.bind(entity)

        // The pair holds the distance first and the duration second, which is the order read
        // below.
        val durationAndDistance: Pair<Double, Duration>? =
        when(entity)
        {
            is SimpleTrip -> {
                entity.distance to entity.duration
            }

            is Trip -> {
                entity.distance to entity.duration
            }
            else -> null
        }
        durationAndDistance?.let {
            setTripDistance(distanceTextView, it.first)
            setTripDuration(durationTextView, it.second)
        }
    }

    protected open fun setTripDuration(durationTextView: TextView?, duration: Duration)
    {
        // Only a duration of at least one whole minute is shown. For example, 45 seconds gives
        // inWholeMinutes 0, so the text and its icon are set GONE.
        durationTextView?.let { durationTv ->
            if (duration.inWholeMinutes > 0)
            {
                durationTv.text = duration.toDurationStringFormat()
                durationIcon?.visibility = VISIBLE
                durationTv.visibility = VISIBLE
            } else
            {
                durationIcon?.visibility = GONE
                durationTv.visibility = GONE
            }
        }
    }

    protected open fun setTripDistance(
        distanceTextView: TextView?,
        distance: Double
    )
    {
        // Zero, negative or NaN distances hide the text and its icon with GONE, while for example
        // 2.5 reaches the formatter as 2500.0. The icons are only updated when the text view
        // itself exists.
        distanceTextView?.let { distanceTv ->
            if (distance > 0)
            {
                // distance is kept in kilometres, the formatter expects metres
                distanceTv.text =
                    (distance * 1000).toDistanceStringFormat()
                distanceIcon?.visibility = VISIBLE
                distanceTv.visibility = VISIBLE
            } else
            {
                distanceIcon?.visibility = GONE
                distanceTv.visibility = GONE
            }
        }
    }
}
