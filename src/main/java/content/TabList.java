/*
 * A plain holder that the JSON decoder fills from the data array of the tab list answer.
 */
package content;

import app.hub.Tab;

import java.util.List;

/**
 * The hub server's answer to the tab list request: {"data": [tab, ...]}.
 */
public final class TabList {
    public List<Tab> data;
}
