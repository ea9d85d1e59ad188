/*
 * One page of results from getSearchScenicSpotList; getContent returns null when no content was
 * set.
 */
package com.bravira.net;

import java.util.List;

public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
