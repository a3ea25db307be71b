/*
 * Suspending action that accepts any flow collector and emits nothing into it.
 */
package com.melmeto.acc.app.ui.component.custom

import kotlinx.coroutines.flow.FlowCollector

private class EmptyFlowAction {
    suspend operator fun invoke(collector: FlowCollector<*>) {}
}
