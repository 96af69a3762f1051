/*
 * Declares an empty public class stats with no fields or methods.
 */
package com.velvotra.info.admin.stats;

public class stats {
}
