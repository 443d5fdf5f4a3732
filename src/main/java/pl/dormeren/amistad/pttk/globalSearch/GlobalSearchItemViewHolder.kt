/*
 * Renders an item row of the global search list by setting its name and starting an asynchronous
 * icon load, keeping the subscription so the next bind on a recycled row can cancel it.
 */
package pl.dormeren.amistad.pttk.globalSearch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.disposables.Disposable
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.dormeren.amistad.pttk.R

open class GlobalSearchItemViewHolder(itemView: View) : BaseViewHolder<GlobalSearchModel>(itemView) {

    private var iconLoad: Disposable? = null

    override fun bind(position: Int, entity: GlobalSearchModel) {
        with(itemView) {

            findViewById<TextView>(R.id.global_item_name).text = entity.name

            // Loads asynchronously, and errors are swallowed, so a failed download leaves the
            // image view empty.
            iconLoad?.dispose()
            // Cancelling the previous load and clearing the image first stops a recycled row from
            // showing, or later receiving, the icon of the item it held before.
            findViewById<ImageView>(R.id.global_category_icon).setImageDrawable(null)
            iconLoad = entity.loadIcon().subscribe(
                { findViewById<ImageView>(R.id.global_category_icon).setImageDrawable(it) },
                { }
            )

        }

    }
}
