/*
 * Models one entry of the global search list as either a category or an item, each exposing a
 * name, type and icon loader plus a mutable distance field. The sealed hierarchy lets the
 * view-holder manager choose a row layout by subclass, and the companion comparator orders entries
 * by distance.
 */
package pl.dormeren.amistad.pttk.globalSearch

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import io.reactivex.Single
import java.util.Comparator
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.library.baseEntity.Entity

sealed class GlobalSearchModel(id: Int) : Entity(id) {

    /**
     * Stays -1 until calculateDistanceFromUser sets it; Category never overrides that method, so
     * categories keep -1 and sort ahead of items with distance 0 or more.
     */
    var distanceFromUser: Long = -1

    abstract val type: CategoryType

    abstract val name: String

    open fun calculateDistanceFromUser(userPosition: Location?) {}

    abstract fun loadIcon(): Single<Drawable>

    /**
     * A category with id 5 gets entity id -995, while an Item keeps its own id unchanged.
     */
    class Category(val itemCategory: ItemCategory) : GlobalSearchModel(itemCategory.id - 1000) {

        override val type: CategoryType = itemCategory.type

        override val name: String = itemCategory.name

        override fun loadIcon(): Single<Drawable> {
            return itemCategory.loadIcon()
        }

    }

    class Item(val item: SimpleItem) : GlobalSearchModel(item.id) {

        override val name: String = item.name

        override val type: CategoryType = run {
            // A missing or non-string attribute is passed to fromString as an empty string.
            CategoryType.fromString(item.customAttributes["item.type"] as? String ?: "")
        }

        override fun loadIcon(): Single<Drawable> {
            // The URL comes from the item's category id, so items of one category request the same
            // icon.
            return BaseDormerenApplication.imageManager.download(UrlProvider.getCategoryIconUrl(item.categoryId))
                .map { BitmapDrawable(BaseDormerenApplication.application.resources, it) }
        }

        override fun calculateDistanceFromUser(userPosition: Location?) {
            // Keeps only the first part of the returned pair, converted with toLong.
            distanceFromUser = item.calculateDistanceFromUser(userPosition).first.toLong()
        }
    }

    companion object {
        val locationComparator: Comparator<GlobalSearchModel> by lazy {
            Comparator<GlobalSearchModel> { t1, t2 ->
                t1.distanceFromUser.compareTo(t2.distanceFromUser)
            }
        }
    }
}
