/*
 * Checks the stored login first; when signed out, it opens login and finishes before any layout is
 * set. Otherwise it sets the layout, wires the action bar's back button to finish, and adds
 * CardPacketFragment into the container.
 */
package com.melmeto.acc.app.ui.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.databinding.ActivityCardPacketBinding
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.custom.ActionBar
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity

/** 卡包: the signed-in user's coupons ([CardPacketFragment]); a signed-out user is sent to login. */
class CardPacketActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CardPacketActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // return stops onCreate here, so no layout or fragment is set up for a screen that is
        // closing.
        if (!AccountPref.isLoggedIn) {
            LoginRegisterActivity.start(this, LoginType.Auth)
            finish()
            return
        }
        val binding = ActivityCardPacketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<ActionBar>(R.id.action_bar).setBackPressedListener { finish() }
        // On recreation the fragment manager restores the fragment, so adding one again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, CardPacketFragment()).commit()
        }
    }
}
