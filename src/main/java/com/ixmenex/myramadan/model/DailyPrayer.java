/*
 * Immutable holder pairing a prayer time number with its status, both ints fixed by the
 * constructor.
 */
package com.ixmenex.myramadan.model;

public class DailyPrayer {
    private final int time;
    private final int status;

    public DailyPrayer(int time, int status) {
        this.time = time;
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
