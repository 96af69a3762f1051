/*
 * Empty class with no members, state or behaviour.
 */
package com.velvotra.info.abonent.sms;

public class sms {

}
