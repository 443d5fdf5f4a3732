/*
 * A list adapter for the user's trips, built on the shared base adapter and holder. One click
 * listener is set per row when the holder is created, and it looks up the current item only at
 * click time. The holder lets the base class bind first, then fills in the distance and duration.
 */
package pl.dormeren.amistad.pttk.screen.planner.my_trips.screen

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.framework.core_dormeren_framework.extensions.toDistanceStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toDurationStringFormat
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.base_user.BaseUserAdapter
import pl.dormeren.amistad.pttk.base.base_user.BaseUserHolder
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTrip

internal class UserTripAdapter(
    context: Context,
    private val onClickListener: (UserTrip) -> Unit
) : BaseUserAdapter<UserTrip>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserTripHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_custom_trip, parent, false)
        val holder = UserTripHolder(view)
        view.setOnClickListener {
            // adapterPosition can be -1 while the list is updating; getOrNull then returns null
            // and the click is ignored.
            val userTrip = items.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            onClickListener(userTrip)
        }
        return holder
    }

    inner class UserTripHolder(itemView: View) : BaseUserHolder<UserTrip>(itemView) {
        private val itemDistance = itemView.findViewById<TextView>(R.id.item_distance)
        private val itemDuration = itemView.findViewById<TextView>(R.id.item_duration)

        override fun bind(item: UserTrip, userLocation: Location?) {
            super.bind(item, userLocation)
            // length is in kilometres, the formatter expects metres
            itemDistance.text = (item.length * 1000).toDistanceStringFormat()
            // Duration is stored as whole minutes, so 90 becomes a 90-minute Duration before
            // formatting.
            itemDuration.text = item.duration.toDuration(DurationUnit.MINUTES).toDurationStringFormat()
        }
    }
}
