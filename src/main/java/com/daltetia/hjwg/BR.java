/*
 * Fixed integer ids for binding variable names, with _all taking 0.
 */
package com.daltetia.hjwg;

public class BR {
    public static final int _all = 0;
    public static final int F = 1;
    public static final int P = 2;
    public static final int item = 3;
}
