/*
 * Gives navigation action tags their own type over a plain String.
 */
package pl.norririo.framework.core_dormeren_framework.navigationDrawer

@JvmInline
value class ActionTag(val tag: String)
