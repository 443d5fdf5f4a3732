/*
 * Binds route nodes to DormerenDatabaseManager through the base Repository; unlike the price-list
 * repositories it has no default converter, so every caller must supply one.
 */
package pl.norririo.framework.dormeren_framework.repository.router

import pl.norririo.framework.core_database.converterSystem.Converter
import pl.norririo.framework.core_dormeren_framework.repository.Repository
import pl.norririo.framework.core_dormeren_framework.router.RouteNode
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager

class RouteNodeRepository(converter: Converter<RouteNode>) :
        Repository<RouteNode>(converter, DormerenDatabaseManager)
