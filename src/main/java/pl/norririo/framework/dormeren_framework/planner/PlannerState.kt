/*
 * Signals for planner observers: START seeds each subscription, CHANGED follows each add or
 * remove.
 */
package pl.norririo.framework.dormeren_framework.planner

enum class PlannerState {
    START,
    CHANGED
}
