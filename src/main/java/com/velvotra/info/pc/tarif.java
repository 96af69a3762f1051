/*
 * Declares the empty tarif class in the pc package.
 */
package com.velvotra.info.pc;

public class tarif {
}
