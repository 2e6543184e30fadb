/*
 * A plain holder that the JSON decoder fills from the data array of the channel list answer.
 */
package content;

import app.hub.Channel;

import java.util.List;

/**
 * The hub server's answer to the channel list request: {"data": [channel, ...]}.
 */
public final class ChannelList {
    public List<Channel> data;
}
