/*
 * Declares the server endpoints: every response comes wrapped in DataResponse, and every request
 * body is a BaseDto or a subclass. loadConfigs and login both yield a LoginVO, which
 * InterfaceManager caches whole.
 */
package com.bravira.net.common;

import com.bravira.net.BaseDto;
import com.bravira.net.DataResponse;
import com.bravira.net.PagedList;
import com.bravira.net.common.dto.CreateOrderDto;
import com.bravira.net.common.dto.LoginDto;
import com.bravira.net.common.dto.OrderStatusDto;
import com.bravira.net.common.dto.SearchScenicDto;
import com.bravira.net.common.vo.LoginVO;
import com.bravira.net.common.vo.OrderVO;
import com.bravira.net.common.vo.ProductVO;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.net.common.vo.UserFeatureVO;

import java.util.ArrayList;
import java.util.List;

/** Each method is POSTed as JSON to HttpUtils.BASE_URL + "api/" + method name. */
public interface CommonApiService {
    DataResponse<LoginVO> loadConfigs(BaseDto dto);

    DataResponse<LoginVO> login(LoginDto dto);

    DataResponse<Object> deleteAccount(BaseDto dto);

    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto);

    /**
     * Returns one page of scenic spots for the filters and page index in SearchScenicDto.
     */
    DataResponse<PagedList<ScenicSpotVO>> getSearchScenicSpotList(SearchScenicDto dto);

    DataResponse<ArrayList<ProductVO>> getVipList(BaseDto dto);

    DataResponse<OrderVO> createOrder(CreateOrderDto dto);

    /**
     * Looks up one order by the number in OrderStatusDto, returning the same OrderVO shape as
     * createOrder.
     */
    DataResponse<OrderVO> orderStatus(OrderStatusDto dto);
}
