/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvotra.info.demand;

public class add_form {
}
