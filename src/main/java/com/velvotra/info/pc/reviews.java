/*
 * Declares an empty class with no fields or methods.
 */
package com.velvotra.info.pc;

public class reviews {

}
