package com.renmeto.hino.hinotrucks.data.hubserver;

import java.util.ArrayList;

import app.hub.Dealer;

import auth.AuthToken;

import content.ChannelList;
import content.StoryList;
import content.TabList;

import l6.b_2;

import n6.c_2;
import n6.e_2;
import n6.f_2;
import n6.o_2;
import n6.t_2;
import n6.y_2;

import x5.d0_2;

public interface HubService {

    /**
     * Each argument is sent under the field name in its annotation, with the fixed token path
     * above; the call returns the AuthToken body.
     */
    @e_2
    @o_2("services/oauth2/token")
    b_2<AuthToken> auth(@c_2("grant_type") String grantType, @c_2("client_secret") String clientSecret, @c_2("client_id") String clientId, @c_2("username") String username, @c_2("password") String password);

    @f_2("/v1/channel/all?limit=100")
    b_2<ChannelList> getChannels(@t_2("tab_id") String tabId);

    @f_2("/v1/tab/all?limit=100")
    b_2<TabList> getTabs();

    /**
     * This annotation carries no path, unlike the fixed-path calls above.
     */
    @f_2
    b_2<ArrayList<Dealer>> getDealersFile(@y_2 String url);

    @f_2("/v1.1/story/all?limit=100")
    b_2<StoryList> getStories(@t_2("channel_id") String channelId, @t_2("sort_by") String sortBy);

    /**
     * Same shape as getDealersFile, but the result is left as the raw d0_2 type.
     */
    @f_2
    b_2<d0_2> getFile(@y_2 String url);
}
