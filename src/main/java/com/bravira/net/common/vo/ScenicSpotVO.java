/*
 * Scenic spot from the search endpoint, Serializable together with its poster list; name is the
 * only field with a setter.
 */
package com.bravira.net.common.vo;

import java.io.Serializable;
import java.util.List;

public class ScenicSpotVO implements Serializable {
    private String title;
    private String name;
    private String poster;
    /**
     * A list of posters kept apart from the single poster string; either may be null.
     */
    private List<ScenicSpotPosterVO> posters;
    private String url;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public List<ScenicSpotPosterVO> getPosters() {
        return posters;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }
}
