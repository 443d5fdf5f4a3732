/*
 * Binds PriceInfo rows to DormerenDatabaseManager, using PriceInfoConverter unless a converter is
 * passed. It declares no queries, so reads use only what Repository provides.
 */
package pl.norririo.framework.dormeren_framework.repository.priceList

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.converters.priceList.PriceInfoConverter
import pl.norririo.framework.dormeren_framework.entities.priceList.PriceInfo

class PriceInfoRepository(converter: Converter<PriceInfo> = PriceInfoConverter()) :
        Repository<PriceInfo>(converter, DormerenDatabaseManager)
