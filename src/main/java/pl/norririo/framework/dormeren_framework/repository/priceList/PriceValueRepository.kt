/*
 * Feeds SqlBuilder objects through a relay that builds each one into raw SQL, queries the Dormeren
 * database through the inherited getAndConvertItems, and emits the converted price values as a
 * list.
 */
package pl.norririo.framework.dormeren_framework.repository.priceList

import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.converters.priceList.PriceValueConverter
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceValue
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

/**
 * Reads price values through DormerenDatabaseManager, using PriceValueConverter unless another
 * converter is passed.
 */
class PriceValueRepository(converter: Converter<PriceValue> = PriceValueConverter()) :
        Repository<PriceValue>(converter, DormerenDatabaseManager) {

    val priceValueListCreator: BiRxRelay<SqlBuilder, List<PriceValue>>
            = BiRxRelay<SqlBuilder, List<PriceValue>> {
        // buildSql runs in the map step before any query, so an error while building the SQL
        // reaches the stream before the database is touched.
        val toRawSql = { sqlBuilder: SqlBuilder -> sqlBuilder.buildSql() }
        val toItems = { rawSql: RawSql -> getAndConvertItems(rawSql) }
        it.map(toRawSql)
                .flatMapSingle(toItems)
    }

}
