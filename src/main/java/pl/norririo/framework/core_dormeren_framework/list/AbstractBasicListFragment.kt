/*
 * Narrows the entity list screen to loads driven by a query builder: loadList passes a transform
 * of defaultSqlBuilder to the builder-taking loadEntities. By default, setting enablePlanner both
 * attaches the swipe callback and moves loading from view creation to every resume.
 */
package pl.norririo.framework.core_dormeren_framework.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.sqlbuilder.sqlBuilder.SqlBuilder

abstract class AbstractBasicListFragment<T : IdentifiableEntity, SQLB : SqlBuilder> :
    EntityListFragment<T>() {

    abstract val defaultSqlBuilder: SQLB

    abstract val swipeHandler: ItemTouchHelper.SimpleCallback

    open val enablePlanner: Boolean = false

    /**
     * Defaults to enablePlanner, so a list with swipe handling reloads on every resume.
     */
    open val reloadOnResume: Boolean get() = enablePlanner

    protected abstract fun loadEntities(sqlBuilder: SQLB = defaultSqlBuilder)

    open override fun loadEntities() {}

    /**
     * With no argument, the identity transform reloads using defaultSqlBuilder as is.
     */
    fun loadList(sqlBuilderCreator: (SQLB) -> SQLB = { it }) {
        loadEntities(sqlBuilderCreator(defaultSqlBuilder))
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) loadList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swipe handling is attached only when enablePlanner is true.
        if (enablePlanner) ItemTouchHelper(swipeHandler).attachToRecyclerView(list)
        // Only one path does the first load, either here or in onResume. This calls the
        // no-argument overload, which is empty unless a subclass overrides it.
        if (!reloadOnResume) loadEntities()
    }
}
