package com.melmeto.acc.app.ui.auxiliary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.auxiliary.fragment.ClickHelpFragment
import com.melmeto.acc.app.ui.auxiliary.fragment.CooldownHelpFragment
import com.melmeto.acc.app.ui.auxiliary.fragment.CrosshairHelpFragment
import com.melmeto.acc.app.ui.component.base.BaseActivity

/** Shows the help page of one auxiliary tool. */
class AuxiliaryHelpActivity : BaseActivity() {

    /** The tools that have a help page. */
    enum class Type { Clicks, Cooldown, Crosshair }

    companion object {
        private const val EXTRA_TYPE = "type"

        /** mainGame is the accelerate tab's current game; the help pages do not depend on it. */
        @JvmStatic
        fun start(activity: Activity, type: Type, mainGame: Any?) {
            activity.startActivity(
                Intent(activity, AuxiliaryHelpActivity::class.java).putExtra(EXTRA_TYPE, type.name)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auxiliary_help)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val type = Type.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: Type.Clicks.name)
            val fragment = when (type) {
                Type.Clicks -> ClickHelpFragment.newInstance()
                Type.Cooldown -> CooldownHelpFragment.newInstance()
                Type.Crosshair -> CrosshairHelpFragment.newInstance()
            }
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }
}
