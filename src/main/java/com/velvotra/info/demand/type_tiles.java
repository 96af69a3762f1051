/*
 * Declares the public class type_tiles, which has no fields or methods.
 */
package com.velvotra.info.demand;

public class type_tiles {
}
