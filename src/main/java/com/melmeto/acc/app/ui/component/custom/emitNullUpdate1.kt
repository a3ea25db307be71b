/*
 * Emits one null and completes; flowDownload uses it for type 2.
 */
package com.melmeto.acc.app.ui.component.custom

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitNullUpdate1() {
    emit(null)
}
