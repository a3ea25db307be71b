// Stand-in for the Aliyun number-auth SDK's custom view on its login page (see
// PhoneNumberAuthHelper.kt): a view the app adds to the page, and where it goes.
package com.mobile.auth.gatewayauth

import android.view.View

class AuthRegisterViewConfig private constructor(val view: View?, val rootViewId: Int) {

    object RootViewId {
        const val ROOT_VIEW_ID_BODY = 0
    }

    class Builder {
        private var view: View? = null
        private var rootViewId = RootViewId.ROOT_VIEW_ID_BODY

        fun setView(view: View) = apply { this.view = view }

        fun setRootViewId(id: Int) = apply { rootViewId = id }

        fun build() = AuthRegisterViewConfig(view, rootViewId)
    }
}
