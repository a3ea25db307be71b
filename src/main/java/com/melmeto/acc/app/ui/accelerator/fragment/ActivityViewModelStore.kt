/*
 * Gives the hosting activity's view-model store, throwing when detached.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.fragment.app.Fragment

internal val Fragment.activityViewModelStore get() = requireActivity().viewModelStore
