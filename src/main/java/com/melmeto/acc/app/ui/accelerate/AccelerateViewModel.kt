package com.melmeto.acc.app.ui.accelerate

import app.download.AcceleratableGame
import app.download.BannerItem
import app.download.dao.DownloadKeys
import com.melmeto.acc.api.CarouselApi
import com.melmeto.acc.api.data.response.CarouselResponse
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.data.repositories.GameRepository
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.download.utils.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * The accelerate tab's data: the installed games the catalogue knows (sorted by priority), the
 * forced updates among them, the accelerate mode, the banners and whether a download runs.
 */
class AccelerateViewModel : BaseViewModel() {

    /** Installed games, best first; the refresh below republishes it. */
    val installGames: StateFlow<List<AcceleratableGame>> = GameRepository.getAcceleratableList()

    /** Installed games whose update the server marks forced and that have no download yet. */
    val gameUpdates: Flow<GameOverview> = installGames.transform { games ->
        games.filter { it.overview.update?.forceUpdate == 1 && it.updateVersionCode > it.gameSize && it.download == null }
            .forEach { emit(it.overview) }
    }

    val accMode: Flow<AccelerateMode> = AcceleratePref.modeFlow()

    /** The server's banners, asked for each time this is collected; nothing when that fails. */
    val banners: Flow<List<CarouselResponse>> = flow {
        val response = try {
            CarouselApi.instance.getCarousels()
        } catch (e: Exception) {
            NZLog.e("Banner", "加载广告条失败: ${NZLog.getExceptionLine(e)}")
            null
        }
        response?.data?.takeIf { response.isSucceed }?.let { emit(it) }
    }

    private val bannerState = MutableStateFlow<List<BannerItem>>(emptyList())

    init {
        // Games may have been installed or removed since the list was last made.
        GameRepository.refreshAcceleratableList()
    }

    /** The banners shown; an unchanged answer gives equal items and no new emission. */
    fun banners(): Flow<List<BannerItem>> = bannerState.asStateFlow()

    fun updateBanners(responses: List<CarouselResponse>) {
        bannerState.value = responses.map(::BannerItem)
    }

    /** Whether a download is running or waiting, for the download button's animation. */
    fun downloadState(): Flow<Boolean> = DownloadDatabase.getInstance().downloadDao().observeAll()
        .map { list -> list.any { DownloadKeys.status(it) == Status.RUNNING || DownloadKeys.status(it) == Status.PENDING } }
        .distinctUntilChanged()
}
