package com.melmeto.acc.app.data.repositories

import android.view.View

/**
 * Stateless, so one shared object serves every button using it.
 */
private object CreateButtonStateFromDownload1: (View)->Unit {
	// No action on click
	override fun invoke(p1: View) {
	}
}
