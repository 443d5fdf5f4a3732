package pl.norririo.framework.dormeren_framework.repository

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.converters.AdvertiseConverter
import pl.norririo.framework.dormeren_framework.entities.Advertise

/**
 * Repository for Advertise entities backed by DormerenDatabaseManager; callers may supply a
 * different Converter<Advertise>.
 */
class AdvertiseRepository(converter: Converter<Advertise> = AdvertiseConverter()):
    Repository<Advertise>(converter, DormerenDatabaseManager)
