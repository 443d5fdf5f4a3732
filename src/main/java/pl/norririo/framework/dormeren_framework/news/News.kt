/*
 * Holds one full news item: id and custom attributes go to the Entity base, and media, dates, name
 * and description sit alongside them.
 */
package pl.norririo.framework.dormeren_framework.news

import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.library.baseEntity.Entity

class News(
    override val id:Int,
    customAttributes : HashMap<String,Any>,
    val media:List<Multimedia>,
    val dateAdd:String,
    val dateModify:String,
    val name:String,
    val description:String
) : Entity(id,customAttributes)
