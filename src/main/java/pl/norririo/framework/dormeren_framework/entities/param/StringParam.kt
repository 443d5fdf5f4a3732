package pl.norririo.framework.dormeren_framework.entities.param

import pl.norririo.library.baseEntity.Entity

/**
 * A text param of an item in the current language (e.g. a trail's start point); the id is the
 * item's.
 */
class StringParam(
    var itemId: Int,
    var paramId: Int = 0,
    var value: String = ""
) : Entity(itemId)
