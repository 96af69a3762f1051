/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.velvotra.info.general;

public class login_auth {
}
