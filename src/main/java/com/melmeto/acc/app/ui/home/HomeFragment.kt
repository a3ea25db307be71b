package com.melmeto.acc.app.ui.home

import androidx.fragment.app.Fragment
import com.melmeto.acc.app.R

class HomeFragment : Fragment(R.layout.fragment_home) {
    companion object {
        fun newInstance() = HomeFragment()
    }
}
