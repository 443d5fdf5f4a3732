/*
 * Names four run environments; the empty companion hosts extension members.
 */
package pl.norririo.library.kotlinUtils.environment

enum class AppEnvironment {
    DEV, TEST, PROD, STAGE;

    companion object
}
