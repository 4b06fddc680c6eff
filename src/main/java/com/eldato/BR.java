/*
 * Holds one constant, _all, with the value zero.
 */
package com.eldato;

public class BR {
    public BR() {
    }

    public static final int _all = 0;

}
