/*
 * Emits one null and completes; flowDownload uses it for unknown types.
 */
package com.melmeto.acc.app.ui.component.custom

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitNullUpdate3() {
    emit(null)
}
