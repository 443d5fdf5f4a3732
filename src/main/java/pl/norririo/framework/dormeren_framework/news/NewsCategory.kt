/*
 * A news category made of an id and a name; data-class equality compares both.
 */
package pl.norririo.framework.dormeren_framework.news

import pl.norririo.library.baseEntity.Entity

data class NewsCategory(
    override val id: Int,
    val name:String
):Entity(id)
