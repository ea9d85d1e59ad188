/*
 * Searches scenic spots through CommonApiService on a network thread. It then posts the caller's
 * BaseEvent carrying the returned DataResponse and its success flag.
 */
package com.bravira.wssy.request;

import com.bravira.net.AppExecutors;
import com.bravira.net.DataResponse;
import com.bravira.net.HttpUtils;
import com.bravira.net.PagedList;
import com.bravira.net.common.CommonApiService;
import com.bravira.net.common.dto.SearchScenicDto;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.wssy.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class ScenicSearcher {
    private static void fetchScenicSpots(final BaseEvent baseEvent, SearchScenicDto param) {
        CommonApiService apiService = HttpUtils.getInstance().getService(CommonApiService.class);
        // The service call returns synchronously, so callers reach this through
        // searchScenicSpotsAsync, which moves it onto runNetworkIO.
        DataResponse<PagedList<ScenicSpotVO>> resp = apiService.getSearchScenicSpotList(param);
        baseEvent.success = resp.success();
        baseEvent.response = resp;
        EventBus.getDefault().post(baseEvent);
    }

    public static void searchScenicSpotsAsync(final SearchScenicDto param, final BaseEvent baseEvent) {
        AppExecutors.runNetworkIO(
                () -> fetchScenicSpots(baseEvent, param));
    }


}
