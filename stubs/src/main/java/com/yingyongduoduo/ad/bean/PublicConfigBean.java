// Stand-in for the yingyongduoduo ad SDK's PublicConfigBean (server-pushed overrides; none here).
package com.yingyongduoduo.ad.bean;

public class PublicConfigBean {
    public String googlestreetip;
    public String searchbaidudomestic;
    public String searchbaiduworld;
    public String mar3dserver;
    public String mar3ddomain;
}
