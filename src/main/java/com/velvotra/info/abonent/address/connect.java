/*
 * Declares the connect class in the address package, with no members.
 */
package com.velvotra.info.abonent.address;

public class connect {
}
