/*
 * Each connected-item kind builds an item query for records linked to one id: events at a place,
 * the place of an event, places on a trip, or trips holding an object.
 * CategoryTypeConnectionProvider picks the kinds, and callers pass the current item's id to
 * getSqlBuilder.
 */
package pl.norririo.framework.dormeren_framework.dormerenConnections

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption

sealed class ConnectedItem {
    /**
     * Subclasses narrow the return type to ItemSqlBuilder, and each reads the id as its own kind
     * of key.
     */
    abstract fun getSqlBuilder(id: Int): BaseSqlBuilder

    class EventsInPlace : ConnectedItem() {
        /**
         * Also selects start and end dates, so each event row carries its time range.
         */
        override fun getSqlBuilder(placeId: Int): ItemSqlBuilder {
            return ItemSqlBuilder()
                .withSimple()
                .withDateStart()
                .withDateEnd()
                .filterEventsByObjectId { FilterOption.EQ(it, placeId) }
        }
    }

    class PlaceOfEvent : ConnectedItem() {
        override fun getSqlBuilder(eventId: Int): ItemSqlBuilder {
            return ItemSqlBuilder()
                .withSimple()
                .filterByEventId { FilterOption.EQ(it, eventId) }
        }
    }

    class PlacesOnTrip : ConnectedItem() {
        /**
         * Rows come back ordered by distance from the trip's beginning, ascending, so the closest
         * place is first.
         */
        override fun getSqlBuilder(id: Int): ItemSqlBuilder {
            return ItemSqlBuilder()
                .withSimple()
                .filterByTripId { FilterOption.EQ(it, id) }
                .sortByDistanceFromTripBeginning { SortOption.ASC(it) }
        }
    }

    class TripsOnItem : ConnectedItem() {
        /**
         * Selects difficulty, distance and duration along with the simple columns for each
         * matching trip.
         */
        override fun getSqlBuilder(id: Int): ItemSqlBuilder {
            return ItemSqlBuilder()
                .filterTripsByObjectId { FilterOption.EQ(it, id) }
                .withSimple()
                .withDifficulty()
                .withDistance()
                .withDuration()
        }
    }
}
