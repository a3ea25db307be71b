package speed

import com.liulishuo.okdownload.SpeedCalculator

/**
 * The speed of one download, read from the library's calculator of its task: bytes per second
 * now and on average since the task began.
 */
class TaskSpeed(private val calculator: SpeedCalculator) {

    val instantBytePerSecond: Long get() = calculator.getInstantBytesPerSecondAndFlush()

    val averageBytePerSecond: Long get() = calculator.getBytesPerSecondFromBegin()
}
