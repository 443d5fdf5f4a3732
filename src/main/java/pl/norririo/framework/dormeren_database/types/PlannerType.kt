package pl.norririo.framework.dormeren_database.types

/**
 * Kinds of planner entries, by the text stored in planner.type.
 */
enum class PlannerType(val text: String) {
    REGULAR_DORMEREN("regular")
}
