/*
 * Assembles lists of service tasks, each paired with an Int, per database and per offline data
 * type. getOfflineDataServiceTasks walks every OfflineDataType and keeps only the synchronized
 * ones. getServiceTasksForType sends each type to one of the abstract per-type builders that
 * subclasses supply.
 */
package pl.norririo.framework.core_dormeren_framework.tasks

import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_dormeren_framework.database.DormerenDatabase
import pl.norririo.framework.core_dormeren_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_dormeren_framework.settings.model.OfflineDataType

abstract class BaseDormerenServiceTaskProvider(
    private val synchronizationPreferences: SynchronizationPreferences
) : ServiceTaskProvider {

    override fun getAllServiceTasks(): List<Pair<ServiceTask, Int>> = mutableListOf<Pair<ServiceTask, Int>>().apply {
        // Results are joined in DormerenDatabase declaration order with no de-duplication. A task
        // returned for two databases therefore appears twice.
        DormerenDatabase.values().forEach { addAll(getServiceTasksForDatabase(it)) }
    }

    override fun getOfflineDataServiceTasks(): List<Pair<ServiceTask, Int>> = mutableListOf<Pair<ServiceTask, Int>>()
        .apply {
            OfflineDataType.values().forEach {
                addAll(getSynchronizedServiceTasks(it))
            }
        }

    override fun getSynchronizedServiceTasks(offlineDataType: OfflineDataType): List<Pair<ServiceTask, Int>> = mutableListOf<Pair<ServiceTask, Int>>().apply {
        // An unsynchronized type adds an empty list. The preference check lives only here, because
        // getServiceTasksForType ignores preferences.
        if (synchronizationPreferences.isSynchronized(offlineDataType)) addAll(getServiceTasksForType(offlineDataType))
    }

    override fun getServiceTasksForType(offlineDataType: OfflineDataType): List<Pair<ServiceTask, Int>> = mutableListOf<Pair<ServiceTask, Int>>().apply {
        // Each of the five listed types maps to exactly one builder. For example, MAP adds only
        // what getMapOfflineTasks returns.
        when (offlineDataType) {
            OfflineDataType.PHOTOS -> addAll(getOfflinePhotoTasks())
            OfflineDataType.MAP -> addAll(getMapOfflineTasks())
            OfflineDataType.QUEST_MULTIMEDIA -> addAll(getQuestMultimediaTasks())
            OfflineDataType.AUDIO_GUIDE_MULTIMEDIA -> addAll(getAudioGuideMultimediaTasks())
            OfflineDataType.PANORAMAS -> addAll(getPanoramasTasks())
        }
    }

    abstract fun getMapOfflineTasks(): List<Pair<ServiceTask, Int>>

    abstract fun getOfflinePhotoTasks(): List<Pair<ServiceTask, Int>>

    abstract fun getPanoramasTasks(): List<Pair<ServiceTask, Int>>

    abstract fun getQuestMultimediaTasks(): List<Pair<ServiceTask, Int>>

    abstract fun getAudioGuideMultimediaTasks(): List<Pair<ServiceTask, Int>>
}
