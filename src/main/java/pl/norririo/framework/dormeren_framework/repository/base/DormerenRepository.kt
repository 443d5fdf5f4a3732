/*
 * Base for repositories that read through DormerenDatabaseManager: it passes the subclass's
 * converter up to Repository and adds a category-title lookup shared by every subclass.
 */
package pl.norririo.framework.dormeren_framework.repository.base

import io.reactivex.Single
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.CategorySqlBuilder
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.library.baseEntity.Entity
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

abstract class DormerenRepository<T : Entity>(converter: Converter<T>) :
    Repository<T>(converter, DormerenDatabaseManager) {


    /**
     * Built on first access and then kept for this instance, so subclasses that never look up a
     * category never create it.
     */
    val mainRepository: MainRepository by lazy { MainRepository() }

    fun getTitleByCategoryId(id: Int): Single<ItemCategory> {
        // Selects only the category name, narrowed to the single category whose id equals the
        // given id.
        val categorySql = CategorySqlBuilder().withName().filterById { FilterOption.EQ(it, id) }.buildSql()
        return mainRepository.categoryRepository.getAndConvertItem(categorySql)
    }
}
