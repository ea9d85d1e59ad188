/*
 * Filter and paging settings for getSearchScenicSpotList, filled through setters and sent as the
 * request body.
 */
package com.bravira.net.common.dto;

import com.bravira.net.BaseDto;

public class SearchScenicDto extends BaseDto {
    /**
     * Boxed, so it stays null until setInternational is called, unlike userUpload and pageIndex,
     * which default to false and 0.
     */
    private Boolean international;
    private boolean userUpload;
    private String keyword;
    private String tag;
    private int pageIndex;

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
