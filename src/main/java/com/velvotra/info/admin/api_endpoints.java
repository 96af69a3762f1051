/*
 * Retrofit interface with a single call that loads a list of item.
 */
package com.velvotra.info.admin;

import com.velvotra.info.demand.item;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

// Retrofit endpoints for loading posts
public interface api_endpoints {
    @GET
    Call<List<item>> getAllPosts(@Url String url); // get all posts
}
