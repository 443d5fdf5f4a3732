/*
 * Base adapter for database-backed suggestions. filterByText builds a query with getSqlBuilder and
 * filterSqlBuilderByName and runs executeQuery. On the main thread it replaces objects with
 * DormerenItems labelled by createTextRepresentation, then notifies the list. Rows are bound
 * through bindEntity or bindCustomItem, depending on the item kind, and modifyView may adjust the
 * result. getCount and getItem read objects, not ArrayAdapter's own list.
 */
package pl.dormeren.amistad.pttk.screen.map.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import pl.norririo.library.baseEntity.Entity
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow

abstract class DatabaseSearcherAdapter<E : Entity, SQL : SqlBuilder, T>(
        context: Context, val viewResource: Int, constrObjects : List<DatabaseSearchableItem<E, T>> = arrayListOf()
) : ArrayAdapter<DatabaseSearchableItem<E, T>>(context, viewResource, constrObjects) {


    /**
     * Holds the rows actually shown; reassigning it does not touch the list handed to ArrayAdapter
     * at construction.
     */
    var objects = constrObjects

    /**
     * Each filterByText call increments this counter, and a result is dropped unless its captured
     * generation is still current. For example, "a" gets 1 and "ab" gets 2; if the results for "a"
     * arrive last, 1 != 2, so they are ignored.
     */
    @Volatile
    private var queryGeneration = 0

    @Synchronized
    fun filterByText(text: String) {
        // By default, empty text runs no query and keeps the current rows. Subclasses react in
        // onNotQueryingDatabase.
        val generation = ++queryGeneration
        if(shouldQueryDatabase(text)) {
            executeQuery(filterSqlBuilderByName(getSqlBuilder(), text)).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOrThrow { list ->
                        if (generation != queryGeneration) return@subscribeOrThrow
                        objects = list.map { DatabaseSearchableItem.DormerenItem(it, createTextRepresentation(it)) }
                        notifyDataSetChanged()
                    }
        } else {
            onNotQueryingDatabase(text)
        }
    }

    open fun shouldQueryDatabase(text: String) = text.isNotEmpty()

    open fun onNotQueryingDatabase(text: String) {}

    abstract fun getSqlBuilder(): SQL
    abstract fun createTextRepresentation(it: E): String
    abstract fun filterSqlBuilderByName(sqlBuilder: SQL, text: String): SQL
    abstract fun executeQuery(sqlBuilder: SQL): Observable<List<E>>
    abstract fun bindEntity(abstractSimpleItem: E, view: View)
    abstract fun bindCustomItem(any: T, view: View)


    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView : View?, parent: ViewGroup): View {
        // Reuses convertView when given; otherwise inflates viewResource without a parent.
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(viewResource, null)
        when(val item = objects.getOrNull(position)){
            is DatabaseSearchableItem.DormerenItem<*> -> bindEntity(item.entity as E, view)
            is DatabaseSearchableItem.CustomItem<*> -> bindCustomItem(item.any as T, view)
            // A position past the end of objects leaves the view unbound.
            null -> Unit
        }
        return modifyView(view, position)
    }

    override fun getCount(): Int = objects.size

    override fun getItem(position: Int) = objects[position]

    open fun modifyView(view : View, position : Int) = view
}
