package com.melmeto.acc.app.ui.mine

import androidx.fragment.app.Fragment
import com.melmeto.acc.app.R

class MineFragment : Fragment(R.layout.fragment_mine) {
    companion object {
        fun newInstance() = MineFragment()
    }
}
