package pl.norririo.framework.dormeren_framework.entities

import pl.norririo.library.baseEntity.Entity

/**
 * An advertisement shown in a slot between its start and end dates.
 */
class Advertise(
    override val id: Int,
    var title: String = "",
    var description: String = "",
    var photo: String = "",
    var dateStart: String = "",
    var dateEnd: String = "",
    var url: String = "",
    var slot: String = ""
) : Entity(id)
