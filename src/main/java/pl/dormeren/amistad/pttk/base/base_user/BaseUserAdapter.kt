/*
 * Shows a list of BaseItem entries in a RecyclerView, handing each holder its item and the last
 * known user location so rows can show a distance; both setters replace their state and redraw
 * every row.
 */
package pl.dormeren.amistad.pttk.base.base_user

import android.content.Context
import android.location.Location

import androidx.recyclerview.widget.RecyclerView

import pl.dormeren.amistad.pttk.userrepository.BaseItem

abstract class BaseUserAdapter<T : BaseItem>(val context: Context) : RecyclerView.Adapter<BaseUserHolder<in T>>() {

    /**
     * Assign through setListItems so the view is told to refresh.
     */
    var items: List<T> = mutableListOf()
    private var userLocation: Location? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseUserHolder<in T>, position: Int) {
        holder.bind(items[position], userLocation)
    }

    fun setListItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setLocation(location: Location) {
        this.userLocation = location
        notifyDataSetChanged()
    }
}
