/*
 * A plain holder that the JSON decoder fills from the data array of the story list answer.
 */
package content;

import app.hub.Story;

import java.util.List;

/**
 * The hub server's answer to the story list request: {"data": [story with its files, ...]}.
 */
public final class StoryList {
    public List<Story> data;
}
