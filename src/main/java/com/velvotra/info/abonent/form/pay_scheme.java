/*
 * An empty public class with no fields or methods.
 */
package com.velvotra.info.abonent.form;

public class pay_scheme {}
