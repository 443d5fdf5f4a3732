/*
 * Turns each SqlBuilder pushed into a relay into a list of price seasons: the builder becomes raw
 * SQL, which is run through the inherited getAndConvertItems, and the converted list is emitted.
 */
package pl.norririo.framework.dormeren_framework.repository.priceList

import pl.norririo.framework.core.RxRelay.BiRxRelay
import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.converters.priceList.PriceSeasonConverter
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceSeason
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

/**
 * Reads price seasons through DormerenDatabaseManager, using PriceSeasonConverter unless another
 * converter is passed.
 */
class PriceSeasonRepository(converter: Converter<PriceSeason> = PriceSeasonConverter()) :
        Repository<PriceSeason>(converter, DormerenDatabaseManager) {

    /**
     * There is no single-item relay here, so a caller that wants one season takes it from the
     * emitted list.
     */
    val priceSeasonListCreator: BiRxRelay<SqlBuilder, List<PriceSeason>>
            = BiRxRelay<SqlBuilder, List<PriceSeason>> {
        val toRawSql = { sqlBuilder: SqlBuilder -> sqlBuilder.buildSql() }
        // flatMapSingle subscribes to the Single returned for each query and forwards its list, so
        // each builder leads to one emission.
        val toItems = { rawSql: RawSql -> getAndConvertItems(rawSql) }
        it.map(toRawSql)
                .flatMapSingle(toItems)
    }

}
