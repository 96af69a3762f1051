/*
 * Wraps the address views object so the form and callbacks share it.
 */
package com.velvotra.info.add_account;

public class address {

    public static class AddressViews {
        public com.velvotra.info.address.address.AddrViews views;
    }

}
