/*
 * Read-only shape of the place-suggestion reply: a status code and a list of places, each with a
 * name, address, city and nested lat/lng location. There are no setters or constructors, so its
 * fields can only be filled by reflection, as JSON parsers do.
 */
package com.bravira.wssy.bean;

import java.util.List;

/**
 * 百度地点输入提示（place/v2/suggestion、place_abroad/v1/suggestion）接口的返回
 */
public class SearchWorldModel {
    private int status;
    private List<ResultBean> result;

    public int getStatus() { return status; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String name;
        private String address;
        private String city;
        private LocationBean location;

        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getCity() { return city; }
        public LocationBean getLocation() { return location; }
    }

    public static class LocationBean {
        private double lat;
        private double lng;

        public double getLat() { return lat; }
        public double getLng() { return lng; }
    }
}
