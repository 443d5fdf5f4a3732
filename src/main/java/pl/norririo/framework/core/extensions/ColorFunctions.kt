package pl.norririo.framework.core.extensions

/**
 * Plain form of [Int.setAlphaOnColor], in its own file because both compile to the same JVM
 * signature.
 */
fun setAlphaOnColor(color: Int, alpha: Int): Int = color.setAlphaOnColor(alpha)
