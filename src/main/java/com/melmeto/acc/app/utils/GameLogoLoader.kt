/*
 * Sets an ImageView to the launcher icon of an installed game, looked up by the package name
 * GameIds gives for it, or to the app's own launcher icon when that package is not installed; the
 * extension function forwards here.
 */
package com.melmeto.acc.app.utils

import android.content.pm.PackageManager
import android.widget.ImageView
import app.download.dao.GameIds
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.GameOverview

/** Shows a game's logo: the installed game's own icon, else the app's placeholder. */
object GameLogoLoader {
    fun load(view: ImageView, game: GameOverview) {
        val icon = try {
            view.context.packageManager.getApplicationIcon(GameIds.packageName(game))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (icon != null) view.setImageDrawable(icon) else view.setImageResource(R.mipmap.ic_launcher)
    }
}

fun ImageView.loadGameLogo(game: GameOverview) = GameLogoLoader.load(this, game)
