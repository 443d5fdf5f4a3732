/*
 * Place row holder that uses the default binder and view ids unchanged for SimpleItem.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.viewHolder

import android.view.View

import pl.norririo.framework.dormeren_framework.entities.SimpleItem

open class BasePlaceViewHolder(itemView: View) : AbstractItemViewHolder<SimpleItem>(itemView)
