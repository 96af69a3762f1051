/*
 * Empty class with no members, state or behaviour.
 */
package com.velvotra.info.abonent.search;

public class sort {

}
