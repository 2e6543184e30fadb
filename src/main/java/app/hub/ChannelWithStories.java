/*
 * Pairs one Channel with its list of StoryWithFiles and gives the pair value-based equality,
 * hashing and a string form built from both parts.
 */
package app.hub;


import java.util.List;

public final class ChannelWithStories {
    private final Channel channel;

    private final List<StoryWithFiles> stories;

    /**
     * Only channel is passed to i4.e_2.n. stories is kept as the caller's list reference, so later
     * changes to that list show through getStories.
     */
    public ChannelWithStories(Channel channel, List<StoryWithFiles> stories) {
        i4.e_2.n(channel, "channel");
        this.channel = channel;
        this.stories = stories;
    }

    public Channel getChannel() {
        return this.channel;
    }

    public List<StoryWithFiles> getStories() {
        return this.stories;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelWithStories)) {
            return false;
        }
        ChannelWithStories channelWithStories = (ChannelWithStories) obj;
        if (!i4.e_2.h(this.channel, channelWithStories.channel) || !i4.e_2.h(this.stories, channelWithStories.stories)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes channel.hashCode() * 31 + stories.hashCode(). It calls stories.hashCode()
        // directly, so it needs stories to be non-null.
        return this.stories.hashCode() + (this.channel.hashCode() * 31);
    }

    public String toString() {
        StringBuilder s = new StringBuilder("ChannelWithStoriesAndFiles(channel=");
        s.append(this.channel);
        s.append(", stories=");
        s.append(this.stories);
        s.append(')');
        return s.toString();
    }
}
