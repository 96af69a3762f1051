/*
 * Declares an empty class with no fields or methods.
 */
package com.velvotra.info.general;

public class theme_view {
}
