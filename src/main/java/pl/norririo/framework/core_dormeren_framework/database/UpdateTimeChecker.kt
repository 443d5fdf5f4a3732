/*
 * Compares the update times reported by the API (UpdateTimeModel) with those stored locally
 * (DatabaseUpdateTime) across five fields: general, bus, quest, store and content.
 * checkIfDatabasesAreActual only says whether everything is current. getDatabaseTypesToDownload
 * maps each stale field to the database that holds it, with store and content folding into NORMAL.
 * Both methods use the same private per-field rule, so a missing API time never makes a field
 * stale. The class keeps no state, so calls can happen in any order.
 */
package pl.norririo.framework.core_dormeren_framework.database

import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_database.updater.models.UpdateTimeModel

class UpdateTimeChecker {
    /**
     * Returns false at the first differing field. The order of checks does not change the result,
     * since all five must match for true.
     */
    fun checkIfDatabasesAreActual(
        updateModel: UpdateTimeModel,
        databaseUpdateTime: DatabaseUpdateTime,
    ): Boolean {
        if (!checkIfTimeIsUpToDate(updateModel.lastModifiedTime, databaseUpdateTime.lastModifiedTime)) {
            return false
        }

        if (!checkIfTimeIsUpToDate(
                updateModel.lastModifiedBusTime,
                databaseUpdateTime.lastModifiedBusTime
            )
        ) {
            return false
        }

        if (!checkIfTimeIsUpToDate(
                updateModel.lastModifiedQuestTime,
                databaseUpdateTime.lastModifiedQuestTime
            )
        ) {
            return false
        }

        if (!checkIfTimeIsUpToDate(
                updateModel.lastModifiedStoreTime,
                databaseUpdateTime.lastModifiedStoreTime
            )
        ) {
            return false
        }

        // Reaching this check means the other four matched, so its result is the final answer.
        return checkIfTimeIsUpToDate(
            updateModel.lastModifiedContentTime,
            databaseUpdateTime.lastModifiedContentTime
        )
    }

    fun getDatabaseTypesToDownload(
        updateModel: UpdateTimeModel,
        databaseUpdateTime: DatabaseUpdateTime,
    ): List<DormerenDatabase> {
        // The set collapses duplicates, so stale general, store and content times still list
        // NORMAL once. Insertion order is kept, so stale quest and bus times give [QUEST,
        // PUBLIC_TRANSPORT].
        return buildSet {
            if (!checkIfTimeIsUpToDate(updateModel.lastModifiedTime, databaseUpdateTime.lastModifiedTime)) {
                add(DormerenDatabase.NORMAL)
            }

            if (!checkIfTimeIsUpToDate(
                    updateModel.lastModifiedStoreTime,
                    databaseUpdateTime.lastModifiedStoreTime
                )
            ) {
                add(DormerenDatabase.NORMAL)
            }

            if (!checkIfTimeIsUpToDate(
                    updateModel.lastModifiedContentTime,
                    databaseUpdateTime.lastModifiedContentTime
                )
            ) {
                add(DormerenDatabase.NORMAL)
            }

            if (!checkIfTimeIsUpToDate(
                    updateModel.lastModifiedQuestTime,
                    databaseUpdateTime.lastModifiedQuestTime
                )
            ) {
                add(DormerenDatabase.QUEST)
            }

            if (!checkIfTimeIsUpToDate(
                    updateModel.lastModifiedBusTime,
                    databaseUpdateTime.lastModifiedBusTime
                )
            ) {
                add(DormerenDatabase.PUBLIC_TRANSPORT)
            }
        }.toList()
    }

    /**
     * Sprawdza czy dane są wciąż aktualne.
     *
     * Brak czasu z API oznacza, że dane są aktualne.
     * @param apiValue Czas wystawiony przez API
     * @param dbValue Czas zapisany aktualnie w bazie danych
     */
    private fun checkIfTimeIsUpToDate(apiValue: Long?, dbValue: Long): Boolean {
        // Only exact equality counts as current. An API time of 200 against a stored 300 gives
        // false, the same as 300 against 200.
        return apiValue?.let { apiTime ->
            dbValue == apiTime
        } ?: true
    }
}
