package threading

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The pool for one-off work that must not run on the main thread. */
object BackgroundExecutor {
    val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "background") }
}
