package pl.norririo.framework.dormeren_framework.extensions

import android.os.Bundle

import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.entities.SimpleItem

/**
 * Property forms of the Bundle getters beside this file.
 */
val Bundle.categoryType: CategoryType
    get() = getCategoryType()

val Bundle.simpleItem: SimpleItem?
    get() = getSimpleItem()

val Bundle.slug: String
    get() = getSlug()
