/*
 * Declares the public class edit_form, which has no fields or methods.
 */
package com.velvotra.info.demand;

public class edit_form {
}
