/*
 * Base list-row holder that shows AbstractSimpleItem entities through a BaseItemBinder built from
 * overridable view ids. A full bind hands the whole entity to the binder. A payload bind only
 * refreshes the distance text, and also refreshes location-dependent views when a successful
 * cached location exists.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder

import android.view.View
import android.view.ViewGroup

import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder

@Suppress("UNCHECKED_CAST")
abstract class AbstractItemViewHolder<T : AbstractSimpleItem>(itemView: View) : BaseViewHolder<T>(itemView) {

  open val nameId = R.id.item_name
  open val imageId = R.id.item_image
  open val addressId = R.id.item_address
  open val categoryIconId = R.id.item_category_icon
  open val distanceFromUserSwitcherId = R.id.item_distance_from_user_switcher
  open val distanceFromUserTextId = R.id.item_distance_from_user
  open val hidePagerWhenNoPhoto = true

  /**
   * Built from the id properties above. Subclasses below replace the whole binder by overriding
   * this property.
   */
  open val itemBinder = BaseItemBinder<T>(
    itemView = itemView as ViewGroup,
    imageId = imageId,
    nameId = nameId,
    addressId = addressId,
    categoryIconId = categoryIconId,
    distanceTextSwitcherId = distanceFromUserSwitcherId,
    distanceTextViewId = distanceFromUserTextId,
    hidePagerWhenNoPhoto = hidePagerWhenNoPhoto
  ) as BaseItemBinder<T>


  override fun bind(position: Int, entity: T) = itemBinder.bind(entity)

  override fun bindWithPayload(position: Int, t: T, payloads: MutableList<Any>) {
    // Only the first payload is read, and it must be a String. An empty string causes no rebind at
    // all.
    val items = payloads[0] as String
    if (items.isNotEmpty()) {
      itemBinder.rebindDistanceFromUser(items)
      (getLastCachedLocation() as? LocationState.Success)?.location?.let {
        itemBinder.rebindOnNewLocation(it)
      }
    }
  }
}
