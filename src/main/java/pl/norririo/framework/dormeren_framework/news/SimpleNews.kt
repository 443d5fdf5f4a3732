/*
 * A short news entry with title, date and thumbnail fields; thumb may be omitted and thumb_id may
 * be null.
 */
package pl.norririo.framework.dormeren_framework.news

import pl.norririo.library.baseEntity.Entity

class SimpleNews(
    override val id: Int,
    val title: String,
    val thumb: String = "",
    val thumb_id: String?,
    val date: String
) : Entity(id)
