/*
 * Fills ColorParamMemory with the data used to colour route segments. It first queries the local
 * enum parameter table for the value and name of the parameter whose id is set as
 * segmentColorParamId, and stores them as a value-to-name map. It then reads the text at the
 * server's /update/colors address and stores it as the colour JSON. The task is declared as
 * needing a connection. Neither receiver nor errorReceiver is called, so a failed query or network
 * read propagates out of doExecute.
 */
package pl.norririo.framework.dormeren_framework.backgroundTasks

import java.net.URL
import kotlinx.parcelize.Parcelize
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core.taskSystem.TaskType
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_database.colorParams.ColorParamMemory
import pl.norririo.framework.dormeren_database.sqlBuilder.param.EnumParamSqlBuilder
import pl.norririo.framework.dormeren_framework.repository.param.EnumParamRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption

class DownloadColorBackgroundTask : BackgroundTask(DownloadColorTask(KEY, TaskType.LOADING_DATA), needsConnection = true) {

    /**
     * KEY serves as the default key of DownloadColorTask, and the same value is also passed
     * explicitly when the task is constructed.
     */
    companion object {

        val KEY = "download_color_task"

        /**
         * Parcelable ServiceTask that gives this background task its key and its LOADING_DATA
         * type.
         */
        @Parcelize
        class DownloadColorTask(
        private val key: String = KEY,
        private val type: TaskType = TaskType.LOADING_DATA
        )
            : ServiceTask {
            override fun getKey() = key
            override fun getType() = type
        }
    }

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        BaseDormerenApplication.settings.databaseSettings.routerSettings.segmentColorParamId.let { id ->
            EnumParamSqlBuilder().withValue()
                    .withName()
                    .filterByParamId {option ->
                        FilterOption.EQ(option, id)
                    }
                    .removeDistinct()
                    .buildSql()
        }.let { sql ->
            EnumParamRepository().simpleGetAndConvertItems(sql)
        }.map {
             // Pairs are keyed by enum value. When toMap meets duplicate values, the last name
             // wins.
             it.value to it.name
        }.let { list ->
           ColorParamMemory.setNames(HashMap(list.toMap()))
        }

        ("${DormerenDatabaseManager.baseUrl}/update/colors").let { url ->
            URL(url).readText()
        }.also {
            // The downloaded text is stored as it is; this task does no parsing.
            ColorParamMemory.setParamsJson(it)
        }
    }
}
