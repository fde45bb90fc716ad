/*
 * Wraps a java.nio Selector and pairs it with a semaphore that marks when a select is running. j
 * drains every permit before it blocks in select, and afterwards releases Integer.MAX_VALUE
 * permits even on failure. Permits are therefore zero before the first j and during each select,
 * and E reads them to choose how to wake the selector.
 */
package com.koushikdutta.async;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.Selector;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class z_2 implements Closeable {
    private Selector selector;
    public AtomicBoolean isWaking = new AtomicBoolean(false);
    public Semaphore a = new Semaphore(0);

    // Waits up to 100 x 10 ms for permits; returns true if interrupted.
    public boolean D() {
        boolean interrupted = false;

        for (int i = 0; i < 100; i++) {
            try {
                // The result is ignored: with permits left each try returns at once, and with none
                // it waits 10 ms, so the loop lasts from near zero up to about one second.
                a.tryAcquire(10, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e) {
                interrupted = true;
                break;
            }
        }

        return interrupted;
    }

    public void E() {
        // This fails while a select runs or before any j, and then only the single wakeup below
        // happens.
        boolean isAvailable = a.tryAcquire();
        selector.wakeup();
        if (!isAvailable)
            return;

        // If another caller is already inside D, this one just wakes the selector and leaves.
        if (isWaking.getAndSet(true)) {
            selector.wakeup();
            return;
        }

        try {
            D();
            selector.wakeup();
        }
        finally {
            isWaking.set(false);
        }
    }

    @Override
    public void close() throws IOException {
        selector.close();
    }

    public z_2(Selector selector) {
        this.selector = selector;
    }

    public Set f() {
        return selector.keys();
    }

    public void g() throws IOException {
        j(0);
    }

    public Selector getSelector() {
        return selector;
    }

    public boolean isOpen() {
        return selector.isOpen();
    }

    public void j(long timeout) throws IOException {
        try {
            a.drainPermits();
            selector.select(timeout);
        }
        finally {
            a.release(Integer.MAX_VALUE);
        }
    }

    public int l() throws IOException {
        return selector.selectNow();
    }

    public Set q() {
        return selector.selectedKeys();
    }
}
