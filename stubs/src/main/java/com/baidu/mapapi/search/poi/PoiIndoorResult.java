// Stand-in for Baidu Search SDK's PoiIndoorResult (never delivered: the app runs no detail/indoor search).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
