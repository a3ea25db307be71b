/*
 * Gives the hosting activity's default view-model factory, throwing when detached.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.fragment.app.Fragment

internal val Fragment.activityViewModelProviderFactory get() = requireActivity().defaultViewModelProviderFactory
