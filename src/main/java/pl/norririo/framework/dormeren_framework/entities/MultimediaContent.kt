package pl.norririo.framework.dormeren_framework.entities

import pl.norririo.library.baseEntity.Entity

/**
 * The content stored for a multimedia entry (its id is the multimedia id), e.g. a panorama's JSON.
 */
class MultimediaContent(override val id: Int, var content: String = "") : Entity(id)
