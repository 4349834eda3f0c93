// Stand-in for RxHttp's Progress (rxhttp.wrapper.entity), not served here: bytes done of a download.
package rxhttp.wrapper.entity;

public class Progress {
    private final long currentSize;
    private final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    /** -1 when the server sent no length. */
    public long getTotalSize() {
        return totalSize;
    }

    /** Whole percent, 0..100; 0 while the length is unknown. */
    public int getProgress() {
        return totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }
}
