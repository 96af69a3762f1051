/*
 * Declares an empty public class polls_ui with no fields or methods.
 */
package com.velvotra.info.admin.polls;

public class polls_ui {
}
