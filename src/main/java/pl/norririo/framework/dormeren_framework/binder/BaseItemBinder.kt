/*
 * Binds an item entity's name, address, image, category icon and distance from the user onto the
 * views of one item layout, and can mount a photo pager fragment into it. Every view is looked up
 * once at construction and held as nullable, so a layout may leave any of them out and the
 * matching step is skipped. bind runs the open set* steps in a fixed order, with distance last.
 * rebindDistanceFromUser can later be called on its own to refresh only the distance text.
 */
package pl.norririo.framework.dormeren_framework.binder

import android.location.Location
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import pl.norririo.framework.core.extensions.assureFactorySetOrSetDefault
import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractItem
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.photopager.PhotoPager
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.viewUtilsLibrary.setImageResource
import pl.norririo.library.viewUtilsLibrary.setTextColor

open class BaseItemBinder<T : AbstractSimpleItem>(
    val itemView: View,
    val hidePagerWhenNoPhoto: Boolean = true,
    nameId: Int = pl.norririo.framework.dormeren_framework.R.id.item_name,
    imageId: Int = pl.norririo.framework.dormeren_framework.R.id.item_image,
    addressId: Int = pl.norririo.framework.dormeren_framework.R.id.item_address,
    categoryIconId: Int = pl.norririo.framework.dormeren_framework.R.id.item_category_icon,
    distanceTextSwitcherId: Int = pl.norririo.framework.dormeren_framework.R.id.item_distance_from_user_switcher,
    distanceTextViewId: Int = pl.norririo.framework.dormeren_framework.R.id.item_distance_from_user,
    itemDistanceIcon: Int = pl.norririo.framework.dormeren_framework.R.id.item_distance_from_user_icon,
    private val itemPhotoContainer: Int = R.id.item_photo_pager_container,
)
{
    val nameTextView: TextView? = itemView.findViewById(nameId)
    val placeImageView: ImageView? = itemView.findViewById(imageId)
    val addressTextView: TextView? = itemView.findViewById(addressId)
    val categoryIconImageView: ImageView? = itemView.findViewById(categoryIconId)
    val distanceFromUserTextViewSwitcher: TextSwitcher? =
        itemView.findViewById(distanceTextSwitcherId)
    val distanceFromUserTextView: TextView? =
        itemView.findViewById(distanceTextViewId)

    val distanceFromUserIcon: ImageView? =
        itemView.findViewById(itemDistanceIcon)

    /**
     * Resolved from the application context when the binder is constructed, so the application
     * must be available by then. setDistanceFromUser applies it to the plain text view, and
     * customizeDistanceFromUser applies it to each switcher child.
     */
    open var defaultDistanceFromUserTextColor =
        ContextCompat.getColor(BaseDormerenApplication.application, R.color.secondAccentColor)

    open fun customizeDistanceFromUser(textView: TextView)
    {
        textView.setTextColor(defaultDistanceFromUserTextColor)
    }

    open fun bind(entity: T)
    {
        setItemName(nameTextView, entity)
        setItemAddress(addressTextView, entity)
        setItemImage(placeImageView, entity)
        setItemCategoryIcon(categoryIconImageView, entity)
        setDistanceFromUser(distanceFromUserTextView, distanceFromUserTextViewSwitcher, entity)
    }

    /**
     * Updates the switcher and the plain text view by the same rule. Non-empty text is shown and
     * the icon made visible; empty text clears the view and sets it and the icon INVISIBLE, which
     * keeps their layout space. When both views exist, the icon is set twice to the same state.
     */
    open fun rebindDistanceFromUser(distanceFromUser: String)
    {
        // The factory call runs before any setText, because TextSwitcher.setText writes into the
        // switcher's next child view.
        distanceFromUserTextViewSwitcher?.let { switcher ->
            switcher.assureFactorySetOrSetDefault()

            if (distanceFromUser.isNotEmpty())
            {
                switcher.setText(distanceFromUser)
                switcher.visibility = VISIBLE
                distanceFromUserIcon?.let { distanceFromUserIcon ->
                    distanceFromUserIcon.visibility = VISIBLE
                }
            } else
            {
                switcher.setText("")
                switcher.visibility = INVISIBLE
                distanceFromUserIcon?.let { distanceFromUserIcon ->
                    distanceFromUserIcon.visibility = INVISIBLE
                }
            }

        }

        distanceFromUserTextView?.let { btv ->
            if (distanceFromUser.isNotEmpty())
            {
                btv.text = distanceFromUser
                btv.visibility = VISIBLE
                distanceFromUserIcon?.let { distanceFromUserIcon ->
                    distanceFromUserIcon.visibility = VISIBLE
                }
            } else
            {
                btv.text = ""
                btv.visibility = INVISIBLE
                distanceFromUserIcon?.let { distanceFromUserIcon ->
                    distanceFromUserIcon.visibility = INVISIBLE
                }
            }
        }
    }

    open fun setDistanceFromUser(
        distanceFromUserTextView: TextView?,
        distanceFromUserTextViewSwitcher: TextSwitcher?,
        entity: T
    )
    {
        // Runs first, which also passes the switcher through the factory call before its children
        // are read below.
        rebindDistanceFromUser(entity.distanceFromUser)

        distanceFromUserTextView?.let { view ->
            view.setTextColor(defaultDistanceFromUserTextColor)
        }
        // Expects the switcher to hold TextView children at indexes 0 and 1. Both are customised,
        // so whichever child shows the next text has the same style.
        distanceFromUserTextViewSwitcher?.let { view ->
            val previousSwitcherView =
                view.getChildAt(0) as TextView
            val nextSwitcherView = view.getChildAt(1) as TextView


            customizeDistanceFromUser(previousSwitcherView)
            customizeDistanceFromUser(nextSwitcherView)
        }
    }

    open fun rebindOnNewLocation(it: Location)
    {

    }

    open fun setItemCategoryIcon(categoryIconImageView: ImageView?, entity: T)
    {
        categoryIconImageView?.let { imageView ->
            BaseDormerenApplication.imageManager.loadCategoryIcon(entity.categoryId, imageView)
        }
    }

    /**
     * An entity with a photo loads it by photoId at the configured default size. Otherwise the
     * configured error drawable is set directly.
     */
    open fun setItemImage(itemImageView: ImageView?, entity: T)
    {
        itemImageView?.let { imageView ->
            if (entity.hasPhoto)
            {
                BaseDormerenApplication.imageManager.loadItemPicture(
                    entity.photoId,
                    imageView,
                    BaseDormerenApplication.settings.defaultPhotoSize
                )
            } else
            {
                imageView.setImageResource(BaseDormerenApplication.settings.errorDrawable)
            }
        }
    }

    open fun setItemAddress(addressTextView: TextView?, entity: T)
    {
        addressTextView?.let { view ->
            view.text = entity.address
        }
    }

    open fun setItemName(nameTextView: TextView?, entity: T)
    {
        nameTextView?.let { view ->
            view.text = entity.name
        }
    }

    /**
     * Returns null and does nothing when the layout has no photo container. Otherwise a pager is
     * always built, wired to onItemClick and committed into the container, even for entities that
     * are not AbstractItem, which get no photos loaded.
     */
    open fun setItemPhotoPager(entity: T, fragmentManager: FragmentManager, urls: List<Photo>? = null, pagerBuilder: PagerBuilder = PagerBuilder(),onItemClick: (index: Int) -> Unit): PhotoPager?
    {
        var photoPager: PhotoPager? = null
        itemView.findViewById<FrameLayout?>(itemPhotoContainer)?.let { container ->
            photoPager = pagerBuilder.build()
            if (entity is AbstractItem)
            {
                // A supplied urls list takes precedence over the list derived from the entity's
                // multimedia, even when that supplied list is empty.
                val photoUrls = urls ?: preparePhotoPagerUrls(entity)
                if (photoUrls.isNotEmpty())
                {
                    container.visibility = VISIBLE
                    photoPager?.load(photoUrls)
                } else
                {
                    // With no photos, the container is either hidden, though the pager is still
                    // committed into it, or it shows the no_photo placeholder drawable.
                    if (hidePagerWhenNoPhoto)
                    {
                        container.visibility = GONE
                    } else
                    {
                        photoPager?.load(
                            intArrayOf(R.drawable.no_photo)
                        )
                    }
                }
            }
            photoPager?.setOnItemClick { index ->
                onItemClick(index)
            }
            // The transaction replaces whatever fragment the container held.
            // commitAllowingStateLoss lets it run after the host's state was saved instead of
            // throwing, but the change is then not kept with that saved state.
            photoPager?.let { pager ->
                fragmentManager
                    .beginTransaction()
                    .replace(
                        itemPhotoContainer,
                        pager
                    )
                    .commitAllowingStateLoss()
            }
        }
        return photoPager
    }

    /**
     * Keeps only multimedia entries that are photos in the normal role and turns each into a URL
     * at the default photo size. For example, a video, a photo in another role and one normal
     * photo give a one-element list.
     */
    open fun preparePhotoPagerUrls(item: AbstractItem): List<Photo>
    {
        val defaultPhotoSize = BaseDormerenApplication.settings.defaultPhotoSize
        return item.multimediaList.filter { multimedia -> multimedia.isPhoto() && multimedia.isNormalRole() }
            .map { multimedia ->
                Photo.Url(multimedia.getUrl(defaultPhotoSize))
            }
    }

    open fun onPhotoClick(index: Int)
    {
    }
}
