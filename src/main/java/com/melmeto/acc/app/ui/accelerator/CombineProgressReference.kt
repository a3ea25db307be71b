/*
 * Adapts the view model's combineProgress into a suspending three-Int function that passes all
 * three arguments on unchanged and returns its result.
 */
package com.melmeto.acc.app.ui.accelerator

internal class CombineProgressReference(private val receiver: AcceleratorViewModel3) : suspend (Int, Int, Int) -> Int {
    override suspend fun invoke(p1: Int, p2: Int, p3: Int) = receiver.combineProgress(p1, p2, p3)
}
