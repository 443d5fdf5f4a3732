package pl.norririo.framework.dormeren_framework.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.library.baseEntity.Entity

/**
 * A category of places or trails (item_category with its translated name); [parentId] is null
 * for a top-level category.
 */
@Parcelize
data class ItemCategory(
    override val id: Int,
    var name: String = "",
    var type: CategoryType = CategoryType.ERROR,
    var parentId: Int? = null,
    var sequence: Int = 0,
    var icon: String = "",
    var marker: String = "",
    var publicApp: Boolean = true,
    var dateModify: String = ""
) : Entity(id), Parcelable
