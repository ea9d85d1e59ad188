/*
 * One poster of a scenic spot given as a URL, Serializable so it can travel inside ScenicSpotVO.
 */
package com.bravira.net.common.vo;

import java.io.Serializable;

public class ScenicSpotPosterVO implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
