/*
 * Exposes price-group queries as two reactive relays. A SqlBuilder pushed into either relay is
 * turned into raw SQL, run through the inherited Repository read methods against
 * DormerenDatabaseManager, and the converted result is emitted. One relay yields every matching
 * group as a list; the other yields a single group.
 */
package pl.norririo.framework.dormeren_framework.repository.priceList

import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.converters.priceList.PriceGroupConverter
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceGroup
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

/**
 * Reads price groups through DormerenDatabaseManager; PriceGroupConverter is the default
 * converter.
 */
class PriceGroupRepository(converter: Converter<PriceGroup> = PriceGroupConverter()) :
        Repository<PriceGroup>(converter, DormerenDatabaseManager) {

    /**
     * One list is emitted per builder received, and the SQL is built in the map step before the
     * query starts.
     */
    val priceGroupListCreator: BiRxRelay<SqlBuilder, List<PriceGroup>>
            = BiRxRelay<SqlBuilder, List<PriceGroup>> {
        val toRawSql = { sqlBuilder: SqlBuilder -> sqlBuilder.buildSql() }
        val toItems = { rawSql: RawSql -> getAndConvertItems(rawSql) }
        it.map(toRawSql)
                .flatMapSingle(toItems)
    }

    /**
     * Uses the same pipeline as the list relay, but getAndConvertItem yields one converted
     * PriceGroup per builder.
     */
    val priceGroupCreator
            = BiRxRelay<SqlBuilder, PriceGroup> {
                        val toRawSql = { sqlBuilder: SqlBuilder -> sqlBuilder.buildSql() }
                        val toItem = { rawSql: RawSql -> getAndConvertItem(rawSql) }
                        it.map(toRawSql)
                            .flatMapSingle(toItem)
    }

}
