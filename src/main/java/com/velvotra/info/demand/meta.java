/*
 * Declares the public class meta, which has no fields or methods.
 */
package com.velvotra.info.demand;

public class meta {
}
