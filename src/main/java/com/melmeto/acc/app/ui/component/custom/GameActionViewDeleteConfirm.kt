/*
 * Passes each delete request from the view model to confirmDelete.
 */
package com.melmeto.acc.app.ui.component.custom

internal suspend fun GameActionView.collectDeleteConfirmations(viewModel: GameActionViewModel) {
    viewModel.deleteRequests().collect(::confirmDelete)
}
