/*
 * Declares the tiles class in the bras package, with no members.
 */
package com.velvotra.info.abonent.bras;

public class tiles {
}
