/* Stand-in for in-app messaging's InAppMessage model. */
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
