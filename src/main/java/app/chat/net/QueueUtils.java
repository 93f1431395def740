package app.chat.net;

import java.util.ArrayDeque;
import java.util.Queue;

public class QueueUtils {

    public static <T> Queue<T> createQueue(int initialCapacity) {
        return new ArrayDeque<>(initialCapacity);
    }
}
