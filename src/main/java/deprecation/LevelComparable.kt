/*
 * Orders objects by deprecation level, and when levels tie a visible object ranks above a hidden
 * one.
 */
package deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class LevelComparable : Comparable<LevelComparable> {
    abstract val level: DeprecationLevelValue
    abstract val isHidden: Boolean

    fun compareWith(other: LevelComparable): Int {
        val result = level.compareTo(other.level)
        // Returns 1 only on a tie where this object is visible and the other is hidden; otherwise
        // it returns the level comparison unchanged.
        return if (result == 0 && !isHidden && other.isHidden) 1 else result
    }

    override fun compareTo(other: LevelComparable): Int {
        return compareWith(other)
    }
}
