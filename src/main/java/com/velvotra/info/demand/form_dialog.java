/*
 * Declares the public class form_dialog, which has no fields or methods.
 */
package com.velvotra.info.demand;

public class form_dialog {
}
