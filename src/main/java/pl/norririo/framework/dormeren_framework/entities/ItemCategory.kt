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
    val name: String = "",
    val type: CategoryType = CategoryType.ERROR,
    val parentId: Int? = null,
    val sequence: Int = 0,
    val icon: String = "",
    val marker: String = "",
    val publicApp: Boolean = true,
    val dateModify: String = ""
) : Entity(id), Parcelable
