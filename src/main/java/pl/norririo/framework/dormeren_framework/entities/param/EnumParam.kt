package pl.norririo.framework.dormeren_framework.entities.param

import pl.norririo.library.baseEntity.Entity

/**
 * One value of an enumerated param (e.g. colour 1 "czerwony" of the colour param), optionally
 * as chosen by an item.
 */
class EnumParam(
    override val id: Int,
    var paramId: Int = 0,
    var itemId: Int = 0,
    var value: Int = 0,
    var name: String = ""
) : Entity(id)
