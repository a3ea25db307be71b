/*
 * Keeps the app's game catalogue and the home list of installed, accelerable games. Catalogue,
 * region, style and downloadable-update data are fetched from the API and written to the game
 * database, each under its own lock and loaded flag. With loadNew=true a loader skips data already
 * loaded, and with false it fetches again. The home list is built from the database by matching
 * games against installed packages, fetching tags for each game in parallel and sorting by
 * priority, then published through a StateFlow. Preloading runs the four fetches at the same time
 * before the first list build.
 */
package com.melmeto.acc.app.data.repositories

import android.content.SharedPreferences
import android.os.Build

import androidx.annotation.Keep

import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.api.data.response.AllGameResponse
import com.melmeto.acc.api.data.response.GameExpandResponse
import com.melmeto.acc.api.data.response.GameUpdateResponse
import com.melmeto.acc.api.data.response.RegionInfo
import com.melmeto.acc.api.data.response.StyleInfo
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.db.StyleEntity
import com.melmeto.acc.app.data.db.UpdateEntity
import com.melmeto.acc.app.data.db.UpdateGameLocal
import com.melmeto.acc.app.utils.ThreadPools
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.SharedPrefDelegate
import com.melmeto.acc.common.utils.util.sharedPreferences
import com.tencent.bugly.crashreport.CrashReport

import app.download.AcceleratableGame
import app.download.dao.GameDao
import app.download.dao.GameIds

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.locks.ReentrantLock
import java.util.stream.Collectors

import kotlin.concurrent.thread
import kotlin.concurrent.withLock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking

@Keep
object GameRepository {
    /**
     * Looked up from the database singleton on every access rather than held in a field.
     */
    private val gameDao: GameDao
        get() = GameDatabase.getInstance().gameDao()

    /**
     * A new DownloadRepository is built on each access, so each tag-query thread in
     * filterAcceleratableList gets its own instance.
     */
    private val downloadRepo: DownloadRepository
        get() = DownloadRepository()

    private val gameSp: SharedPreferences = sharedPreferences("game_repo")

    /**
     * Catalogue version persisted in the game_repo preferences, starting at "0"; loadAllGame sends
     * it to getAllGames together with the highest stored game id.
     */
    private var version: String by SharedPrefDelegate(gameSp, "all_game_version", "0", String::class)

    /**
     * Latest home list, starting empty; each finished filterAcceleratableList replaces it whole,
     * and getAcceleratableList exposes it read-only.
     */
    private val _cachedAcceleratableList = MutableStateFlow<List<AcceleratableGame>>(emptyList())

    /**
     * There is one lock per data set, so the four loads can run in parallel. Each loader holds its
     * lock for the whole fetch and save, and the matching flag is read under that same lock, which
     * works because ReentrantLock lets the holding thread re-enter.
     */
    private val gameLock = ReentrantLock()
    private val regionLock = ReentrantLock()
    private val styleLock = ReentrantLock()
    private val downloadableLock = ReentrantLock()
    private val acceleratableListLock = ReentrantLock()
    private val acceleratableLock = ReentrantLock()

    /**
     * True only after a successful catalogue response left at least one game in the database;
     * getAcceleratableList uses it to decide whether to start a refresh.
     */
    var isGameLoaded: Boolean = false
        get() {
            gameLock.withLock {
                return field
            }
        }
        private set(value) {
            gameLock.withLock {
                field = value
            }
        }

    var isRegionLoaded: Boolean = false
        get() {
            regionLock.withLock {
                return field
            }
        }
        private set(value) {
            regionLock.withLock {
                field = value
            }
        }

    var isStyleLoaded: Boolean = false
        get() {
            styleLock.withLock {
                return field
            }
        }
        private set(value) {
            styleLock.withLock {
                field = value
            }
        }

    /**
     * Set once any response reaches loadAllDownloadableList, even a failed one; only a thrown
     * request leaves it false.
     */
    var isDownloadableLoaded: Boolean = false
        get() {
            downloadableLock.withLock {
                return field
            }
        }
        private set(value) {
            downloadableLock.withLock {
                field = value
            }
        }

    /**
     * Set at the end of refreshAcceleratableListSync; while it is true, calls with loadNew=true
     * return at once.
     */
    var isAcceleratableListLoaded: Boolean = false
        get() {
            acceleratableListLock.withLock {
                return field
            }
        }
        private set(value) {
            acceleratableListLock.withLock {
                field = value
            }
        }


    /**
     * Must run off the main thread because it blocks on each Future in turn, so the list build
     * starts only after all four loads have ended; get rethrows a loader's uncaught exception
     * wrapped in ExecutionException.
     */
    private fun _preloadAllGame() {
        Assertion.assertNotMainThread()

        val executor = ThreadPools.getExecutor()
        val gameLoadTask = executor.submit { loadAllGame() }
        val regionLoadTask = executor.submit { loadAllGameRegion() }
        val styleLoadTask = executor.submit { loadAllGameStyle() }
        val downloadListLoadTask = executor.submit { loadAllDownloadableList() }

        NZLog.d(
            "Preload", "创建预加载任务完成 [\ngame:$gameLoadTask,\nregion:$regionLoadTask,\nstyle:$styleLoadTask,\ndownload:$downloadListLoadTask\n]"
        )

        gameLoadTask.get()
        regionLoadTask.get()
        styleLoadTask.get()
        downloadListLoadTask.get()

        NZLog.d("Preload", "所有数据加载完成")

        // With loadNew=true the loaders called inside skip whatever was just loaded, so this
        // mostly rebuilds the list from the database.
        refreshAcceleratableListSync()

        NZLog.d("Preload", "首页数据准备完成!! 数据条数:${_cachedAcceleratableList.value.size}")
    }

    /**
     * Builds the home list from the database: resets installed rows, keeps games whose package is
     * installed, records their version code and update time, then fetches tags and download state
     * for each game on its own thread.
     */
    private fun filterAcceleratableList(): List<AcceleratableGame> {
        Assertion.assertNotMainThread()

        // Clearing first means a game uninstalled since the last run keeps no installed row;
        // upsertLocals restores only the games still present.
        gameDao.clearInstalled()

        NZLog.d("Preload", "查询已安装游戏...")
        val cachedInstalledPackages = getInstalledPackages()
        // API 24 and up filter with a parallel stream; earlier versions run a plain loop with the
        // same test.
        val installedGames = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gameDao.getAllGames().parallelStream().filter {
                    val gamePkg = GameIds.packageName(it)
                    isInstalledWithCache(cachedInstalledPackages, gamePkg)
                }.collect(Collectors.toList())
        } else {
            buildList {
                gameDao.getAllGames().forEach {
                    val gamePkg = GameIds.packageName(it)
                    if (isInstalledWithCache(cachedInstalledPackages, gamePkg)) {
                        add(it)
                    }
                }
            }
        }
        NZLog.d("Preload", "已安装游戏查询完成")
        // The installed games get their local rows back, with the version now on the device.
        gameDao.upsertLocals(installedGames.map {
            val pkg = GameIds.packageName(it)
            UpdateGameLocal(it.game.id, true, AppUtils.getVersionCode(pkg), AppUtils.getLastUpdateTime(pkg))
        })

        NZLog.d("Preload", "查询游戏 tag...")
        // Synchronized because the worker threads add to it at the same time; the latch is sized
        // to the installed count, so with no installed games await returns at once.
        val accelerateList = Collections.synchronizedList(ArrayList<AcceleratableGame>(installedGames.size))
        val latch = CountDownLatch(installedGames.size)
        installedGames.forEach { g ->
            thread {
                val gameId = g.game.id
                val download = downloadRepo.getDownloadById(gameId)
                // runBlocking bridges the suspend tag query on this plain thread; a failed query
                // yields an empty tag list, not an error.
                val tags = runBlocking {
                    queryGameTag(gameId)
                }
                accelerateList.add(AcceleratableGame(g, tags.mapNotNull { it.buttonName }, download))
                latch.countDown()
            }
        }

        latch.await()

        NZLog.d("Preload", "游戏tag准备完成")

        // A NullPointerException from the priority comparator goes to the crash reporter instead
        // of failing the build, and the list is returned in whatever order it then holds.
        try {
            accelerateList.sortWith(AcceleratableComparator())
        } catch (e: NullPointerException) {
            CrashReport.postCatchedException(e)
        }

        return accelerateList.toList()
    }

    /**
     * Copies the installed-package list into a HashSet so each membership test in the filter takes
     * constant time.
     */
    private fun getInstalledPackages(): Set<String> {
        val cache = HashSet<String>()
        cache.addAll(AppUtils.allInstalledPackage())
        return cache
    }

    private fun isInstalledWithCache(cache: Set<String>, packageName: String): Boolean {
        // 缓存是所有已安装的游戏包名, 如果缓存里面有这个包名证明肯定是已安装的
        // 如果缓存里面没有这个包名, 那么查询是否已安装
        return packageName in cache || AppUtils.isInstalled(packageName)
    }

    /**
     * Returns without saving if the response has no version or no list; the version is stored only
     * after saveAll, so a throwing save leaves the old version to be sent again.
     */
    private fun saveGameToDbLock(g: AllGameResponse) {
        val newVersion = g.version ?: return
        val newGameList = g.gameList ?: return
        gameDao.saveAll(newGameList)
        version = newVersion
    }

    /**
     * Styles with a null name are dropped so the !! below cannot throw; the rest are upserted by
     * id, and regions are handled the same way below.
     */
    private fun saveStyleToDbLock(styleList: List<StyleInfo>) {
        val notNullStyleList = styleList.filter { it.styleName != null }
        gameDao.upsertStyles(notNullStyleList.map { StyleEntity(it.styleId, it.styleName!!) })
    }

    private fun saveRegionToDbLock(regionList: List<RegionInfo>) {
        val notNullRegionList = regionList.filter { it.regionName != null }
        gameDao.upsertRegions(notNullRegionList.map { RegionEntity(it.regionId, it.regionName!!) })
    }

    /**
     * Deletes every stored update before inserting, so the table holds exactly the latest
     * response; an empty response leaves it empty.
     */
    private fun saveDownloadableRespLock(resp: List<GameUpdateResponse>) {
        gameDao.deleteAllUpdates()
        gameDao.upsertUpdates(resp.map { UpdateEntity(it.gameId, it.versionCode, it.forceUpdate) })
    }

    /**
     * Public entry point; with the default loadNew=true it returns at once when the catalogue is
     * already loaded.
     */
    fun loadAllGame(loadNew: Boolean = true) {
        Assertion.assertNotMainThread()

        gameLock.withLock {
            if (loadNew && isGameLoaded) {
                return
            }

            BuriedPointUtil.report("开始刷新全部游戏列表, 当前版本: $version")
            val maxGameId = gameDao.maxGameId()
            // A thrown request is reported and yields null, which returns without setting the
            // flag, so the next call tries again.
            val resp = runBlocking {
                try {
                    GameApiFacade.instance.getAllGames(version, maxGameId)
                } catch (t: Exception) {
                    BuriedPointUtil.reportError(Thread.currentThread().name, RuntimeException("游戏数据加载失败", t))
                    null
                }
            } ?: return // 这里没有网的话直接返回即可

            if (resp.isSucceed) {
                resp.data?.let { saveGameToDbLock(it) }
                val overviews = gameDao.getAllGames()
                BuriedPointUtil.report("游戏数据加载完成. 游戏个数: ${overviews.size}. 版本: ${resp.data?.version}")
                // An empty database after a success still counts as not loaded: zero overviews
                // keeps isGameLoaded false, so the next getAcceleratableList starts another
                // refresh.
                isGameLoaded = overviews.isNotEmpty()
            } else {
                BuriedPointUtil.report("游戏数据加载失败. ${resp.code}:${resp.message}")
            }
        }
    }

    private fun loadAllGameStyle(loadNew: Boolean = true) {
        Assertion.assertNotMainThread()

        styleLock.withLock {
            if (loadNew && isStyleLoaded) {
                return
            }

            val resp = runBlocking {
                try {
                    GameApiFacade.instance.getStyleCodes()
                } catch (t: Exception) {
                    null
                }
            } ?: return // 没网的话直接就return掉, 待下次再请求.

            // The flag is set only on success; a failed response leaves it false so a later call
            // retries.
            if (resp.isSucceed) {
                resp.data?.let { saveStyleToDbLock(it) }
                isStyleLoaded = true
            }
        }
    }

    private fun loadAllGameRegion(loadNew: Boolean = true) {
        Assertion.assertNotMainThread()

        regionLock.withLock {
            if (loadNew && isRegionLoaded) {
                return
            }

            val resp = runBlocking {
                try {
                    GameApiFacade.instance.getRegionCodes()
                } catch (t: Exception) {
                    null
                }
            } ?: return // 没网的话直接就return掉, 待下次再请求.

            if (resp.isSucceed) {
                resp.data?.let { saveRegionToDbLock(it) }
                isRegionLoaded = true
            }
        }
    }

    private fun loadAllDownloadableList(loadNew: Boolean = true) {
        Assertion.assertNotMainThread()

        downloadableLock.withLock {
            if (loadNew && isDownloadableLoaded) {
                return
            }

            val resp = runBlocking {
                try {
                    GameApiFacade.instance.getDownloadableGames()
                } catch (t: Exception) {
                    null
                }
            } ?: return // 没网的话直接就return掉, 待下次再请求.

            val data = resp.data
            if (resp.isSucceed && data != null) {
                saveDownloadableRespLock(data)
            }

            // Unlike the style and region loaders, this sets the flag even when the response
            // failed or carried no data.
            isDownloadableLoaded = true
        }
    }

    /**
     * Any exception or null data collapses to an empty list, so callers never see a failure.
     */
    suspend fun queryGameTag(gameId: Int): List<GameExpandResponse> {
        NZLog.d("GameRepo", "请求加载游戏 tag: $gameId")
        return try {
            GameApiFacade.instance.getExpand(gameId)
        } catch (e: Exception) {
            NZLog.d("GameRepo", "Catch")
            null
        }?.data.orEmpty()
    }

    /**
     * Returns the flow at once; if the catalogue is not loaded yet it queues a forced refresh, and
     * the flow gets the list when that finishes.
     */
    fun getAcceleratableList(): StateFlow<List<AcceleratableGame>> {
        if (!isGameLoaded) {
            refreshAcceleratableList()
        }
        return _cachedAcceleratableList.asStateFlow()
    }

    fun preloadAllGame(): Future<*> {
        return ThreadPools.getExecutor().submit { _preloadAllGame() }
    }

    /**
     * Forces a reload on the pool, ignoring isDownloadableLoaded.
     */
    fun refreshDownloadList(): Future<*> {
        return ThreadPools.getExecutor().submit { loadAllDownloadableList(loadNew = false) }
    }

    /**
     * Queued on the single-thread executor so repeated refreshes run one after another;
     * loadNew=false makes every loader fetch again.
     */
    fun refreshAcceleratableList() {
        val executor = ThreadPools.getSingleExecutor()
        executor.execute {
            refreshAcceleratableListSync(false)
        }
    }

    /**
     * Holds acceleratableLock for the whole rebuild. When the catalogue is already loaded, it
     * first publishes a list from the current database so observers get data before the network
     * calls, then reloads the catalogue, regions and styles and publishes again.
     */
    fun refreshAcceleratableListSync(loadNew: Boolean = true) {
        acceleratableLock.withLock {
            if (loadNew && isAcceleratableListLoaded) {
                return
            }

            if (isGameLoaded) {
                _cachedAcceleratableList.value = filterAcceleratableList()
            }

            // Each loader takes its own lock, so this waits for any preload of the same data still
            // running.
            loadAllGame(loadNew)
            loadAllGameRegion(loadNew)
            loadAllGameStyle(loadNew)

            NZLog.d("Preload", "开始计算首页数据")
            _cachedAcceleratableList.value = filterAcceleratableList()
            NZLog.d("Preload", "首页数据准备完成. size: ${_cachedAcceleratableList.value.size}")

            isAcceleratableListLoaded = true
        }
    }
}
