/*
 * Reads integer parameters for the item id fixed at construction, either all of them or the one
 * matching a parameter id. Each query selects item id, parameter id and value, and the converter
 * turns the rows into IntParam.
 */
package pl.norririo.framework.dormeren_framework.repository.param

import io.reactivex.Single
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.param.IntParamSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.param.IntParamConverter
import pl.norririo.framework.dormeren_framework.entities.param.IntParam
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class IntParamRepository(
    val itemId: Int,
    converter: Converter<IntParam> = IntParamConverter()
) : Repository<IntParam>(converter, DormerenDatabaseManager) {

    /**
     * One builder per repository, shared by both load methods.
     */
    private val intParamSqlBuilder =
        IntParamSqlBuilder()

    fun loadParams(): Single<List<IntParam>> {
        val sql = intParamSqlBuilder.withItemId().withParamId().withValue()
            .filterByItemId { FilterOption.EQ(it, itemId) }.buildSql()
        return getAndConvertItems(sql)
    }

    /**
     * Adds a parameter-id filter to the same item filter that loadParams uses, so the query
     * targets one row of this item.
     */
    fun loadParam(paramId: Int): Single<IntParam> {
        val sql = intParamSqlBuilder.withItemId().withParamId().withValue().filterByItemId { FilterOption.EQ(it, itemId) }
            .filterByParamId { FilterOption.EQ(it, paramId) }.buildSql()
        return getAndConvertItem(sql)
    }
}
