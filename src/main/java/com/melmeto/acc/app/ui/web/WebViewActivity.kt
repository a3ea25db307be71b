/*
 * Opens a URL in a full-screen WebView with JavaScript on. start() refuses a null or blank URL
 * with a toast, and a back press walks back through the page history before it closes the screen.
 */
package com.melmeto.acc.app.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.common.utils.util.ToastUtils

/** Shows a web page (a help page, a web game) inside the app; links stay in it. */
class WebViewActivity : BaseActivity() {

    companion object {
        private const val KEY_URL = "url"

        fun start(context: Context, url: String?) {
            if (url.isNullOrBlank()) {
                ToastUtils.show("无法打开页面, 地址为空")
                return
            }
            val intent = Intent(context, WebViewActivity::class.java).putExtra(KEY_URL, url)
            // Starting an activity from a context that is not an activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link clicks loading in this WebView instead of handing
            // them to a browser.
            webViewClient = WebViewClient()
        }
        setContentView(webView)
        intent.getStringExtra(KEY_URL)?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
