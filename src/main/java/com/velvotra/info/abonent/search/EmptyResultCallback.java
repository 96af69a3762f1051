/*
 * Failure callback of the meta request that does nothing: without metadata the search keeps
 * working with the filters it has.
 */
package com.velvotra.info.abonent.search;

import org.json.JSONObject;

public final class EmptyResultCallback implements AbonentsRequest.Callback {
    @Override
    public void onResult(JSONObject reply) {}
}
