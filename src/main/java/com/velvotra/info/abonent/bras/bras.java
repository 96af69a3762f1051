/*
 * Declares the bras class in the bras package, with no members.
 */
package com.velvotra.info.abonent.bras;

public class bras {
}
