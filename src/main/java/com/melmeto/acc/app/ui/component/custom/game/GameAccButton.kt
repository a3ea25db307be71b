/*
 * Provides a compound view showing a game's acceleration state or region next to a drop-down icon.
 * The init block applies optional XML sizes, then sends taps on either view to GameStateManager
 * with the current GameOverview. setGame must run before taps do anything, and setFragment
 * supplies the fragment whose child FragmentManager the drop-down uses.
 */
package com.melmeto.acc.app.ui.component.custom.game

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.repositories.GameStateManager
import com.melmeto.acc.app.databinding.ViewGameActionBinding
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.utils.NZUtils
import overview.accelerating
import overview.currentRegion
import overview.gameId
import units.DpConverter

@SuppressLint("UseCompatLoadingForDrawables")
class GameAccButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val binding = ViewGameActionBinding.inflate(LayoutInflater.from(context), this, true)

    private var game: GameOverview? = null

    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    init {
        val arr = context.obtainStyledAttributes(
            attrs, R.styleable.GameAccButton, defStyleAttr, defStyleAttr
        )

        // Absent attributes return the -1 default, so the positive check keeps the layout's own
        // sizes.
        val dropDownSize = arr.getDimension(R.styleable.GameAccButton_dropDownSize, -1f)
        if (dropDownSize > 0) {
            NZUtils.setSize(binding.ivDropDown, DpConverter.convert(dropDownSize))
        }

        val textSize = arr.getDimension(R.styleable.GameAccButton_text_size, -1f)
        if (textSize > 0) {
            // getDimension already yields pixels, so the size is applied as px to avoid a second
            // scaling.
            binding.tvAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        arr.recycle()

        binding.tvAction.setTextColor(context.resources.getColor(R.color.white))

        binding.progressBar.setProgressDrawableTiled(
            context
                .getDrawable(R.drawable.bg_gradient_blue_button)
        )

        binding.tvAction.setOnClickListener {
            onAccelerateClick(it)
        }
        binding.ivDropDown.setOnClickListener {
            onDropDownClick(it)
        }
    }

    private fun onAccelerateClick(view: View) {
        // Taps before setGame are ignored.
        val g = game ?: return
        GameStateManager.onAccelerate(g, view)
    }

    private fun onDropDownClick(view: View) {
        val g = game ?: return
        GameStateManager.showDropDown(g, getFragmentManager())
    }

    private fun getFragmentManager(): FragmentManager? {
        // Returns null when neither host is set, and that null is passed on to GameStateManager.
        return activity?.supportFragmentManager ?: fragment?.childFragmentManager
    }

    fun setGame(g: GameOverview) {
        val oldG = game

        // Same game, region and acceleration state: only the reference is updated
        if (oldG != null && oldG.gameId == g.gameId) {
            val oR = oldG.currentRegion
            val nR = g.currentRegion
            // Example: game 7 at region 3 set again with region 5 fails this check and redraws the
            // label; the same region and flag only swaps the reference.
            if (oR?.id == nR?.id && oldG.accelerating == g.accelerating) {
                game = g
                return
            }
        }
        game = g
        // Both the game flag and a running VPN are needed; with the flag set but the VPN stopped,
        // the region branch runs and the drop-down stays visible.
        if (g.accelerating && VpnManager2.isRunning()) {
            binding.tvAction.text = "加速中"
            binding.ivDropDown.visibility = View.GONE
        } else {
            val cur = g.currentRegion
            // A null region falls back to the fixed prompt text.
            binding.tvAction.text = cur?.name ?: "请选择"
            binding.ivDropDown.visibility = View.VISIBLE
        }

    }

    fun setFragment(f: Fragment) {
        // Tagging both views under R.id.attachment lets any handler that receives the clicked view
        // read the fragment back with getTag.
        fragment = f
        binding.tvAction.setTag(R.id.attachment, f)
        binding.ivDropDown.setTag(R.id.attachment, f)
    }
}
