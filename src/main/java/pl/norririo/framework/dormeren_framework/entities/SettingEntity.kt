package pl.norririo.framework.dormeren_framework.entities

import pl.norririo.library.baseEntity.Entity

/**
 * Stored settings read by SettingsConverter: each service task key with its value, kept in
 * [customAttributes].
 */
class SettingEntity : Entity(0)
