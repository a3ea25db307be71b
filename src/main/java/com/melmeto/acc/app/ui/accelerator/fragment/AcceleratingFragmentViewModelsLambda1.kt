/*
 * Hands back the fragment it was built with, on every call.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.fragment.app.Fragment

class AcceleratingFragmentViewModelsLambda1(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
