// Stand-in for the map SDK's PoiDetailResult (named by OnGetPoiSearchResultListener; never delivered here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
