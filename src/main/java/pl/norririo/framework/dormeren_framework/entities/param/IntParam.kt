package pl.norririo.framework.dormeren_framework.entities.param

import pl.norririo.library.baseEntity.Entity

/**
 * An integer param of an item (e.g. a place's elevation); the id is the item's.
 */
class IntParam(
    var itemId: Int,
    var paramId: Int = 0,
    var value: Int = 0
) : Entity(itemId)
