/*
 * Declares the Retrofit calls to the hub server: a token request that sends client and user
 * credentials as form fields, list requests for tabs, channels and stories, and downloads from a
 * full URL. Each method only builds a Call, and the request runs when the caller executes or
 * enqueues it.
 */
package com.renmeto.hino.hinotrucks.data.hubserver;

import java.util.ArrayList;

import app.hub.Dealer;

import auth.AuthToken;

import content.ChannelList;
import content.StoryList;
import content.TabList;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface HubService {

    @FormUrlEncoded
    @POST("services/oauth2/token")
    Call<AuthToken> auth(@Field("grant_type") String grantType, @Field("client_secret") String clientSecret, @Field("client_id") String clientId, @Field("username") String username, @Field("password") String password);

    @GET("/v1/channel/all?limit=100")
    Call<ChannelList> getChannels(@Query("tab_id") String tabId);

    @GET("/v1/tab/all?limit=100")
    Call<TabList> getTabs();

    @GET
    Call<ArrayList<Dealer>> getDealersFile(@Url String url);

    @GET("/v1.1/story/all?limit=100")
    Call<StoryList> getStories(@Query("channel_id") String channelId, @Query("sort_by") String sortBy);

    /**
     * Same shape as getDealersFile, but the result is left as the raw ResponseBody type.
     */
    @GET
    Call<ResponseBody> getFile(@Url String url);
}
