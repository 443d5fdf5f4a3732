/*
 * Replaces the contents of database tables with rows from a list of update models and reports
 * progress through one TaskState. saveData opens the writable database and sends the task state
 * once. Inside one transaction it clears each table, reads its column names, and passes every row
 * to doSave. doSave keeps only values whose structure name is a real column and inserts them. The
 * finished state is sent only after the writable block returns.
 */
package pl.norririo.framework.core_database.updater.save

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseUtils.delete
import pl.norririo.framework.core_database.databaseUtils.insertOrThrow
import pl.norririo.framework.core_database.databaseUtils.select
import pl.norririo.framework.core_database.databaseUtils.transaction
import pl.norririo.framework.core_database.updater.models.UpdateModel

class Saver(private val controlledDatabase: ControlledDatabase) {

    /**
     * One TaskState per Saver: it is sent unchanged at the start, its progress is set after each
     * table, and a finished copy of it is sent at the end.
     */
    private val saveTask = TaskState("Zapisywanie danych do bazy", 0)

    fun saveData(
        bodyList: List<UpdateModel>,
        enableWrite: Boolean = false,
        taskReceiver: ((TaskState) -> Unit)? = null
    ) {
        controlledDatabase.useWritableDatabase(enableWrite) {
            taskReceiver?.invoke(saveTask)
            // All tables are written inside one transaction block. The try below is per table and
            // rethrows, so one failing table stops the loop.
            transaction {
                bodyList.forEachIndexed { index, body ->
                    try {
                        // Deleting first makes each save a full replace. The select that follows
                        // only reads the table's column names, which are used to filter incoming
                        // values.
                        delete(body.table)
                        val schema = select(body.table)
                            .exec {
                                columnNames
                            }
                        (body.data as Array<*>).forEach { row ->
                            doSave(row as Array<Any>, body, schema!!, this)
                        }
                        // index is zero-based, so the last of four tables calls setProgress(3, 4);
                        // the 100 comes from the copy sent after the loop.
                        saveTask.setProgress(index, bodyList.size)
                        println("Saving task $saveTask")
                    } catch (e: Throwable) {
                        println("got it! $e ${body.table}")
                        throw e
                    }
                }
            }
        }
        // Sent only when every table was saved, because errors are rethrown inside the loop.
        taskReceiver?.invoke(saveTask.copy(progress = 100, finished = true))
    }

    /**
     * A value whose structure name is not a column is dropped with a log line. For example,
     * structure [id, name, old] against columns [id, name] inserts only id and name. A row longer
     * than body.structure throws an index error.
     */
    private fun doSave(row: Array<Any>, body: UpdateModel, schema: Array<String>, database: SQLiteDatabase) {
        val transformData = arrayListOf<Pair<String, Any?>>()

        // Values are matched to column names by their position in body.structure
        row.forEachIndexed { index, any ->
            if (schema.contains(body.structure[index]))
                transformData.add(body.structure[index] to any)
            else println("Wrong schema. Skipping ${body.structure[index]}")
        }

        try {
            // The SQLException is rethrown, so the per-table catch in saveData stops the whole
            // loop.
            database.insertOrThrow(body.table, *transformData.toTypedArray())
        } catch (e: SQLException) {
            println("Something weird happend!")
            throw e
        }
    }
}
