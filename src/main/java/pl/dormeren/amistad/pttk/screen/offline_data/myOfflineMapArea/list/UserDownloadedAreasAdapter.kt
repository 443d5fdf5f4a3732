/*
 * Shows the user's downloaded offline map areas in a RecyclerView, one row per MyOfflineMapArea,
 * with its name, size and two corner coordinates. setListItems swaps in a new list and asks the
 * view to rebind. onCreateViewHolder inflates a row and creates a holder, and onBindViewHolder
 * passes the item at that position to the holder's bind, which fills the row's text views.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.MyOfflineMapArea

class UserDownloadedAreasAdapter(val context: Context) : RecyclerView.Adapter<UserDownloadedAreasAdapter.UserDownloadedAreaHolder>() {

    /**
     * Reassigning this property directly does not notify the RecyclerView, so rows can stay stale
     * until setListItems or another notify call runs.
     */
    var items: List<MyOfflineMapArea> = ArrayList()

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: UserDownloadedAreaHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDownloadedAreaHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_downloaded_area, parent, false)
        return UserDownloadedAreaHolder(view)
    }

    fun setListItems(items: List<MyOfflineMapArea>) {
        this.items = items
        // Rebinds every visible row with no diffing, so even a one-item change redraws the whole
        // list.
        notifyDataSetChanged()
    }


    inner class UserDownloadedAreaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each holder looks up its views once and reuses them each time a recycled row is rebound.
         */
        private val itemName: TextView = itemView.findViewById(R.id.my_downloaded_area_name)
        private val itemSize: TextView = itemView.findViewById(R.id.my_downloaded_area_size)
        private val itemLeftTopCornerLatLng: TextView =
            itemView.findViewById(R.id.my_downloaded_area_latlng_left_top_corner)
        private val itemRightBottomCornerLatLng: TextView =
            itemView.findViewById(R.id.my_downloaded_area_latlng_right_bottom_corner)

        /**
         * Every field is overwritten on each bind, so a recycled row keeps nothing from its
         * previous item.
         */
        fun bind(item: MyOfflineMapArea) {
            itemName.text = item.name
            itemSize.text = item.size
            itemLeftTopCornerLatLng.text =
                LatLngAlt.create(item.latitude, item.longitude).toGeographicCoordinateFormat()
            itemRightBottomCornerLatLng.text =
                LatLngAlt.create(item.neLatitude, item.neLongitude)
                    .toGeographicCoordinateFormat()
        }

    }
}
