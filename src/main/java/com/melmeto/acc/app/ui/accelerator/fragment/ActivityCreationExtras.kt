/*
 * Returns the producer's extras when non-null, else the hosting activity's default view-model
 * creation extras.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun Fragment.activityCreationExtras(
    extrasProducer: (() -> CreationExtras?)?
): CreationExtras = extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
