/*
 * Binds saved user places into list rows. The fragment passes in the click callback, and each
 * holder looks up its item at click time, so clicks follow the list as it is now. bind runs the
 * base binding first, then loads the photo or a placeholder with Glide. Only when the visibility
 * flag is on does it also show a visible or invisible icon.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.list

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import java.io.File

import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.base_user.BaseUserAdapter
import pl.dormeren.amistad.pttk.base.base_user.BaseUserHolder
import pl.dormeren.amistad.pttk.settings.FeatureFlags
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace

class UserPlaceAdapter(context: Context,
                       val onItemClick: (UserPlace) -> Unit
) : BaseUserAdapter<UserPlace>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPlaceHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.row_user_place, parent, false)
        return UserPlaceHolder(itemView)
    }

    inner class UserPlaceHolder(itemView: View) : BaseUserHolder<UserPlace>(itemView) {

        private val itemImage: ImageView = itemView.findViewById(R.id.item_image)
        private val categoryIcon: ImageView = itemView.findViewById(R.id.item_category_icon)

        init {
            // adapterPosition can be outside items, for example while a row is being removed;
            // getOrNull then gives null, and the click is ignored instead of throwing.
            itemView.onClick { items.getOrNull(adapterPosition)?.let(onItemClick) }
        }

        override fun bind(item: UserPlace, userLocation: Location?) {
            super.bind(item, userLocation)

            // photoPath is read as a local file path; a place with no path shows the bundled
            // no_photo image.
            if (item.photoPath != null) {
                Glide.with(context).load(File(item.photoPath)).into(itemImage)
            } else {
                Glide.with(context).load(R.drawable.no_photo).into(itemImage)
            }

            // When the flag is off, this method leaves the icon as it is.
            if (FeatureFlags.userPlaceVisibilityEnabled) {
                categoryIcon.showView()
                categoryIcon.setBackgroundColor(Color.TRANSPARENT)
                if (item.visible) {
                    Glide.with(context).load(R.drawable.ic_visible).into(categoryIcon)
                } else {
                    Glide.with(context).load(R.drawable.ic_invisible).into(categoryIcon)
                }
            }
        }
    }
}
