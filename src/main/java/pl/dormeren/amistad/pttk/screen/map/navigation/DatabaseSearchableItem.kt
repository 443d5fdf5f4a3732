/*
 * Wraps a suggestion row as either a database entity with its display text or a custom item;
 * toString gives the text the field shows.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

sealed class DatabaseSearchableItem<out E, out T> {
    class DormerenItem<E>(val entity: E, val textRepresentation: String = entity.toString()) : DatabaseSearchableItem<E, Nothing>(){
        override fun toString() = textRepresentation
    }

    class CustomItem<T>(val any : T): DatabaseSearchableItem<Nothing, T>() {
        override fun toString() = any.toString()
    }
}
