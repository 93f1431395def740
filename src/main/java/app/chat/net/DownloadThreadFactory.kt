/*
 * Supplies threads for the file-download pool through one shared instance. Every thread it creates
 * carries the same fixed name.
 */
package app.chat.net

import java.util.concurrent.ThreadFactory

class DownloadThreadFactory private constructor() : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "tmd-download-pool-%d")
    }

    companion object {
        val instance: DownloadThreadFactory = DownloadThreadFactory()
    }
}
