/*
 * Keeps alarms keyed by id and polls them on one coroutine scope that every AlarmTask shares. add
 * stores an alarm and starts the polling loop if none is running. Each pass removes every alarm
 * whose remainingMs lies outside range and passes it to onAlarmOutOfRange. When the map is empty,
 * the loop clears job and ends. All map access happens under the reentrant lock.
 */
package com.melmeto.acc.common.utils.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration

class AlarmTask(
	private val name: String,
	val range: IntRange,
	private val interval: Duration,
	private val onAlarmOutOfRange: (id: Int, item: Alarm) -> Unit
) {

	private val alarms = HashMap<Int, Alarm>()
	private val lock = ReentrantLock()
	private var job: Job? = null

	@Synchronized
	fun add(id: Int, alarm: Alarm) {
		NZLog.d("Alarm", "[$name] 接收到了任务 id:$id")
		lock.withLock {
			alarms[id] = alarm
			// The lock keeps two concurrent adds, or an add and the loop's end, from starting two
			// polling loops or none. A finished loop is replaced by a new one.
			if (job == null || job!!.isCancelled || job!!.isCompleted) {
				job = scope.launch { execute() }
			}
		}
	}

	fun removeAlarm(id: Int) {
		NZLog.d("Alarm", "[$name] 移除任务 id:$id")
		lock.withLock { alarms.remove(id) }
	}

	/**
	 * 进行报警轮询检查
	 */
	private suspend fun execute() {
		NZLog.d("Alarm", "delay: $interval")
		// The first check runs one full interval after the loop starts, not at once.
		delay(interval)
		while (true) {
			NZLog.d("Alarm", "[$name] 执行检查")
			lock.lock()
			try {

				if (alarms.isEmpty()) {
					// Clearing job while still holding the lock lets the next add see that no loop
					// is running and launch a new one.
					job = null
					break
				}

				for ((_, value) in alarms) {
					val logPrefix = "[$name] remain ${value.remainingMs} in range $range  ? : ${(range.first <= value.remainingMs && value.remainingMs <= range.last)} "
					NZLog.d("Alarm", logPrefix)
				}


				// filter builds a new map, so removeAlarm can change alarms during forEach; the
				// lock is reentrant, so removeAlarm can take it again. With range 0..5000,
				// remainingMs 6000 is removed and 3000 stays.
				alarms.filter {
					!(range.first <= it.value.remainingMs && it.value.remainingMs <= range.last)
				}.forEach {
					removeAlarm(it.key)
					NZLog.d("Alarm", "[$name]请求重新分配任务 id:${it.key}, remain: ${it.value.remainingMs}ms")
					onAlarmOutOfRange.invoke(it.key, it.value)
				}
			} finally {
				lock.unlock()
			}

			NZLog.d("Alarm", "[$name] 检查完成")
			NZLog.d("Alarm", "delay: $interval")
			delay(interval)
		}
		NZLog.d("Alarm", "[$name] 退出循环")
	}

	companion object {

		private val scope = CoroutineScope(Dispatchers.Default)
	}
}
