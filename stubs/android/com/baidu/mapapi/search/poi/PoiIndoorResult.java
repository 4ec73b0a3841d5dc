// Stand-in for the map SDK's PoiIndoorResult (named by OnGetPoiSearchResultListener; never delivered here).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
