package pl.dormeren.amistad.pttk.screen.listCategory.dialog

import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.ItemCategoryWithChilds

/** Lets a category row be taken apart as (category, subcategories). */
operator fun ItemCategoryWithChilds.component1() = parentCategory

operator fun ItemCategoryWithChilds.component2() = childCategories
