// Stand-in for the map SDK's PoiDetailSearchResult (named by OnGetPoiSearchResultListener; never delivered here).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
