/*
 * Holds the server endpoints the app requests, each built on the same host, plus one display-time
 * setting. The list URL also serves as the cache key in CacheUtils.
 */
package com.example.administrator.myapplicationn.utils;

/*this is  root class that saving some static note*/
//like  serverUrlRoot
public class Constants {
    public static int TOP_NEWS_DISPLAY_TIME=3500;
    public static final String iconRoot="http://service.example/";
    public static final String signRootUrl="http://service.example/ashx/common.ashx?action=reg";
    public static final String loginRootUrl="http://service.example/ashx/common.ashx?action=login";
    public static final String baoxiuRootUrl="http://service.example/ashx/common.ashx?action=addrepairs";
    public static final String baoxiuListRootUrl="http://service.example/ashx/common.ashx?action=getrepairslist";
    public static final String shangQuanListUrl="http://service.example/ashx/common.ashx?action=getbuslist";
    /**
     * Ends with "id=", so callers append the entry id to form the request.
     */
    public static final String shangQuanDetail="http://service.example/ashx/common.ashx?action=getbusinfobyid&id=";
    public static final String ordernumber="http://service.example/ashx/common.ashx?action=addorders";
  /**
   * Holds the same URL as shangQuanListUrl.
   */
  public static final String mypagerLv="http://service.example/ashx/common.ashx?action=getbuslist";
    public static final String notify_url="http://service.example/pay/notify_url.aspx";
    public static final String homePagerLunbo="http://service.example/ashx/common.ashx?action=getbanner";
    /**
     * Ends with "aid=", so callers append the item id to form the page address.
     */
    public static final String shangquanItemRoot="http://service.example/detail.aspx?wid=35&aid=";
}
