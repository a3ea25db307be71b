/*
 * Every call returns the fragment captured at construction, unchanged.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.fragment.app.Fragment

class ViewModelFragmentGetter2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
