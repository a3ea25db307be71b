package com.melmeto.acc.app.ui.component.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity every screen of the app extends.
 */
abstract class BaseActivity : AppCompatActivity()
