package pl.norririo.framework.dormeren_framework.entities

import pl.norririo.library.baseEntity.Entity

/**
 * A content page (e.g. "app-info") in the current language: its title, HTML content, the
 * images it shows and its slug.
 */
class Page(
    override val id: Int,
    var name: String = "",
    var content: String = "",
    var images: String = "",
    var slug: String = ""
) : Entity(id)
