package com.melmeto.acc.app.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.component.base.BaseActivity

/**
 * The VIP center. Only its start is written here, for the screens that open it; its page is the
 * VIP issue's (packages, coupons, payment), so it shows its layout and nothing more yet.
 */
class VipCenterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VipCenterActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
    }
}
