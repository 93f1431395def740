// Stand-in for okgo's Progress (okgo is not served): bytes done and total of a transfer.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    /** -1 when the size is unknown. */
    public long totalSize = -1;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        return "Progress{currentSize=" + currentSize + ", totalSize=" + totalSize + '}';
    }
}
