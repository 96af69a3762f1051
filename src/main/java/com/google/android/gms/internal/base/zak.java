/*
 * A cache subclass that only passes 10 to the LruCache constructor.
 */
package com.google.android.gms.internal.base;

import androidx.collection.LruCache;

public final class zak extends LruCache {
    public zak() {
        super(10);
    }
}
