/*
 * Declares the empty tarif_next class in the pc package.
 */
package com.velvotra.info.pc;

public class tarif_next {
}
