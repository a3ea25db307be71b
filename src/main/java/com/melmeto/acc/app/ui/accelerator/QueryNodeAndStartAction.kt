/*
 * Suspending action that starts acceleration for the game id captured at construction by calling
 * the view model's startAccelerate.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlinx.coroutines.CoroutineScope

internal class QueryNodeAndStartAction(
    private val model: AcceleratorViewModel3,
    private val gameId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.startAccelerate(gameId)
    }
}
