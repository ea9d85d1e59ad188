// Stand-in for Baidu Search SDK's PoiDetailSearchResult (never delivered: the app runs no detail/indoor search).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
