/*
 * Hands out RxJava's shared io scheduler for blocking work.
 */
package app.chat.net;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
