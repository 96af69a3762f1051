/*
 * Declares an empty class in this package, with no members.
 */
package com.velvotra.info.add_account;

public class api {
}
