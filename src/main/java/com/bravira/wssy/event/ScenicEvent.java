/*
 * Groups event types that add no fields to BaseEvent. Each one only fixes the type of the response
 * payload and gives each kind of result its own class.
 */
package com.bravira.wssy.event;

import com.bravira.net.PagedList;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.wssy.bean.PoiBean;

import java.util.List;

public class ScenicEvent {

    /**
     * Raw BaseEvent, so response is untyped, unlike the siblings below.
     */
    public static class BaiduLocationMessageEvent extends BaseEvent {
    }

    /**
     * Payload is a plain list of PoiBean, while the scenic list events below carry paged
     * ScenicSpotVO results.
     */
    public static class SearchWorldAddressEvent extends BaseEvent<List<PoiBean>> {
    }

    public static class SearchScenicListMessageEvent extends BaseEvent<PagedList<ScenicSpotVO>> {
    }

    public static class VRListMessageEvent extends BaseEvent<PagedList<ScenicSpotVO>> {
    }

    public static class DomesticListMessageEvent extends BaseEvent<PagedList<ScenicSpotVO>> {
    }

    public static class GlobalListMessageEvent extends BaseEvent<PagedList<ScenicSpotVO>> {
    }

    public static class HometownListMessageEvent extends BaseEvent<PagedList<ScenicSpotVO>> {
    }
}
