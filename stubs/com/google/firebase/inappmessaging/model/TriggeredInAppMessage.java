/* Stand-in for in-app messaging's TriggeredInAppMessage model. */
package com.google.firebase.inappmessaging.model;

public class TriggeredInAppMessage {
}
