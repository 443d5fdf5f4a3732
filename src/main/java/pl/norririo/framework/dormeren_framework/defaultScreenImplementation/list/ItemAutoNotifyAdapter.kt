package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list

import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.lists.recyclerView.normal.AutoNotifyRecyclerAdapter
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/**
 * The list adapter of items: each new list is compared with the shown one by item id, so only
 * the rows that changed are redrawn.
 */
class ItemAutoNotifyAdapter<T : AbstractSimpleItem>(viewHolderManager: ViewHolderManager<T>) :
    AutoNotifyRecyclerAdapter<T>(viewHolderManager)
