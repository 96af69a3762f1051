/*
 * Declares the street_ui class in the address package, with no members.
 */
package com.velvotra.info.abonent.address;

public class street_ui {
}
