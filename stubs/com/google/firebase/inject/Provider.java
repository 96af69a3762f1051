/* Stand-in for Firebase's component Provider. */
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
