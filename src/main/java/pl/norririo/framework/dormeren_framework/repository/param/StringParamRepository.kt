/*
 * Reads string parameters through a fresh builder on each call, always selecting item id and
 * value. Methods that return a Single go through getAndConvertItem or getAndConvertItems, while
 * the simple ones return converted results directly to the caller. Filters range from none, which
 * covers every item's parameters, to item id alone, item id with a set of parameter ids, and item
 * id with one parameter id.
 */
package pl.norririo.framework.dormeren_framework.repository.param

import io.reactivex.Single
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.param.StringParamSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.param.StringParamConverter
import pl.norririo.framework.dormeren_framework.entities.param.StringParam
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class StringParamRepository : Repository<StringParam>(StringParamConverter(), DormerenDatabaseManager) {

    fun loadParams(itemId: Int): Single<List<StringParam>> {
        val sql = StringParamSqlBuilder().withItemId().withValue().filterByItemId { FilterOption.EQ(it, itemId) }.buildSql()
        return getAndConvertItems(sql)
    }

    fun simpleLoadParams(itemId: Int): List<StringParam> {
        val sql = StringParamSqlBuilder().withItemId().withValue().filterByItemId { FilterOption.EQ(it, itemId) }.buildSql()
        return simpleGetAndConvertItems(sql)
    }

    /**
     * No filter at all, so the result spans the parameters of every item.
     */
    fun simpleLoadAllParams(): List<StringParam> {
        val sql = StringParamSqlBuilder().withItemId().withValue().buildSql()
        return simpleGetAndConvertItems(sql)
    }

    /**
     * paramIds feeds an IN filter, so one query returns those of the item's parameters whose ids
     * are in the list; for example, ids 3 and 7 give up to two rows in one list.
     */
    fun loadParams(itemId: Int, paramIds: List<Int>): Single<List<StringParam>> {
        val sql = StringParamSqlBuilder().withItemId().withValue().filterByItemId { FilterOption.EQ(it, itemId) }
            .filterByParamId { FilterOption.IN(it, paramIds) }.buildSql()
        return getAndConvertItems(sql)
    }

    fun loadParam(itemId: Int, paramId: Int): Single<StringParam> {
        val sql = StringParamSqlBuilder().withItemId().withValue().filterByItemId { FilterOption.EQ(it, itemId) }
            .filterByParamId { FilterOption.EQ(it, paramId) }.buildSql()
        return getAndConvertItem(sql)
    }

    fun simpleLoadParam(itemId: Int, paramId: Int): StringParam {
        val sql = StringParamSqlBuilder().withItemId().withValue().filterByItemId { FilterOption.EQ(it, itemId) }
            .filterByParamId { FilterOption.EQ(it, paramId) }.buildSql()
        return simpleGetAndConvertItem(sql)
    }
}
