/*
 * Returns the same fragment it was constructed with on every call.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.fragment.app.Fragment

class ViewModelFragmentGetter(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
