/*
 * Outcome of comparing server and local database update times.
 */
package pl.norririo.framework.core_dormeren_framework.settings.viewModel.database

sealed class SettingsDatabaseResult {
    object DbUpToDate : SettingsDatabaseResult()
    object DbNotActual : SettingsDatabaseResult()
}
