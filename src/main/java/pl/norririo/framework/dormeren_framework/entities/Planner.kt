package pl.norririo.framework.dormeren_framework.entities

import pl.norririo.library.baseEntity.Entity

/**
 * An item kept in the user's planner, with the planner type's text (PlannerType.text).
 */
class Planner(override val id: Int, var type: String = "") : Entity(id)
