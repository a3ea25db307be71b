/*
 * Works out install, acceleration and update flags for a game from its overview, and carries the
 * download record alongside. All derived values are fixed at construction. button is lateinit and
 * must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
 * Equality requires exactly this class and compares only overview and download.
 */
package app.download

import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.GameClickState
import com.melmeto.acc.app.data.repositories.GameStateManager
import com.melmeto.acc.app.ui.component.custom.game.ButtonState

import app.download.dao.GameIds

class GameState(
    val overview: GameOverview,
    val download: DownloadEntity?
) {
    /**
     * Uses -1 to mean absent. needsUpdate also requires a non-null update, so missing update data
     * never reads as an update. For example, an update with version code 5 and no local copy gives
     * 5 > -1, which is true.
     */
    private val updateVersionCode = overview.update?.versionCode ?: -1
    private val forceUpdate = overview.update?.forceUpdate ?: false
    private val localVersionCode = overview.local?.versionCode ?: -1
    private val lastAccelerateTime = overview.local?.lastAccelerateTime ?: -1L
    private val lastUpdateTime = overview.local?.lastUpdateTime ?: -1L
    val installed = overview.local?.isInstalled ?: false
    val accelerating = overview.local?.isAccelerating ?: false
    /**
     * Installed games count as accelerable even when GameIds.canAccelerate returns false.
     */
    val accelerable = GameIds.canAccelerate(overview) || installed
    val needsUpdate = overview.update != null && updateVersionCode > localVersionCode
    /**
     * True when there is more than one region, or when no region can be resolved for the overview.
     */
    private val multiRegion = overview.regions.size > 1 || GameIds.regionOf(overview) == null
    lateinit var button: ButtonInfo

    val game: GameOverview get() = overview

    /** Reports a click on this game's button. */
    fun onClick(clickState: GameClickState) = GameStateManager.setClickState(this, clickState)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes instead of using is, so a subclass instance never equals a
        // GameState.
        if (other?.javaClass != GameState::class.java) return false
        val that = other as GameState
        if (overview != that.overview) return false
        if (download != that.download) return false
        return true
    }

    override fun hashCode(): Int {
        var result = overview.hashCode()
        result = 31 * result + (download?.hashCode() ?: 0)
        return result
    }

    class ButtonInfo(
        val text: String,
        val count: Int,
        val state: ButtonState,
        val enabled: Boolean,
        val onChangeRegion: (index: Int) -> Unit,
        val onButtonClick: (state: ButtonState) -> Unit
    )
}
