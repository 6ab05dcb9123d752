/*
 * Accumulates byte counters for a transfer: read, written and skipped grow through their add
 * methods, pending and peak are overwritten by their setters, and reset zeroes all five.
 */
package app.metrics;

public final class TransferStats {
    public long bytesRead;
    public long bytesWritten;
    public long bytesSkipped;
    public long bytesPending;
    public long bytesPeak;

    public final void reset()
    {
        bytesRead = 0;
        bytesWritten = 0;
        bytesSkipped = 0;
        bytesPending = 0;
        bytesPeak = 0;
    }

    public final void setPeak(long bytes)
    {
        this.bytesPeak = bytes;
    }

    public final void addSkipped(long n)
    {
        this.bytesSkipped += n;
    }

    public final void addWritten(long n)
    {
        this.bytesWritten += n;
    }

    public final void addRead(long n)
    {
        this.bytesRead += n;
    }

    public final void setPending(long bytes)
    {
        this.bytesPending = bytes;
    }

    public final long getBytesWritten() { return this.bytesWritten; }
    public final long getBytesSkipped() { return this.bytesSkipped; }
    public final long getBytesRead() { return this.bytesRead; }
    /**
     * Only the larger of pending and peak is counted, so a peak of 100 with 40 pending adds 100,
     * not 140, to the sum of read, written and skipped.
     */
    public final long getTotal() { return Math.max(bytesPending, bytesPeak) + bytesRead + bytesWritten + bytesSkipped; }
}
