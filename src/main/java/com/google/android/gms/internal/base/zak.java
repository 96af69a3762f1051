/*
 * A pool subclass that only passes 10 to the BoundedPool constructor.
 */
package com.google.android.gms.internal.base;

import unnamed.BoundedPool;

public final class zak extends BoundedPool {
    public zak() {
        super(10);
    }
}
