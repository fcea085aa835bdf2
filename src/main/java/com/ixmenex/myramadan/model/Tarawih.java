/*
 * Immutable pair of a day number and its status, set once in the constructor and read through
 * getters.
 */
package com.ixmenex.myramadan.model;

public class Tarawih {
    private final int day;
    private final int status;

    public Tarawih(int day, int status) {
        this.day = day;
        this.status = status;
    }

    public int getDay() {
        return day;
    }

    public int getStatus() {
        return status;
    }
}
