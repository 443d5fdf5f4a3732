/*
 * Reads one enum parameter of one item. It selects the name, parameter id and value, narrows the
 * query by both item id and parameter id, and converts the single row through the converter.
 */
package pl.norririo.framework.dormeren_framework.repository.param

import io.reactivex.Single
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.sqlBuilder.param.EnumParamSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.param.EnumParamConverter
import pl.norririo.framework.dormeren_framework.entities.param.EnumParam
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class EnumParamRepository(
    converter: Converter<EnumParam> = EnumParamConverter()
) : Repository<EnumParam>(converter, DormerenDatabaseManager) {

    /**
     * Created once with the repository and used by every loadParam call rather than built per
     * call.
     */
    private val enumParamSqlBuilder: EnumParamSqlBuilder =
        EnumParamSqlBuilder()

    fun loadParam(paramId: Int, itemId: Int): Single<EnumParam> {
        val sql = enumParamSqlBuilder.withName().withParamId().withValue()
            .filterByItemId { FilterOption.EQ(it, itemId) }
            .filterByParamId { FilterOption.EQ(it, paramId) }.buildSql()
        return getAndConvertItem(sql)
    }
}
