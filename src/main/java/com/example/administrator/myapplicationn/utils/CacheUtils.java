/*
 * Stores and reads boolean and string values in one private SharedPreferences file named by
 * CACHE_FILE_NAME. Every method opens the preferences lazily, keeps them in one static field, and
 * reuses that field on later calls. String entries are keyed by request URL and hold the JSON
 * returned for that URL.
 */
package com.example.administrator.myapplicationn.utils;

import android.content.Context;
import android.content.SharedPreferences;

/***
 *@fuction 缓存本地数据
 *@params 
 * 1.缓存文本数据(key,value)
 * 2.获取缓存文本
 *
 */
public class CacheUtils {
    /**
     * Set by the first call from whichever Context it receives. Once it is set, the Context passed
     * to later calls is not used.
     */
    private static SharedPreferences mSharedPreferences;

    private static final String CACHE_FILE_NAME = "anyibao";

    /***
     *@fuction 缓存布尔数据
     *@params mActivity:上下文环境
     *        key:键
     *        value:布尔值
     *
     */
    public static void putBoolean(Context mActivity, String key, boolean value) {
        if (getmSharedPreferences() == null) {
            setmSharedPreferences(mActivity.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE));
        }
        // commit writes to storage synchronously, and its success result is ignored.
        getmSharedPreferences().edit().putBoolean(key, value).commit();
    }

    /***
     *@fuction 获取缓存的布尔数据
     *@params mActivity:上下文环境
     *        key:键
     *        default:默认值
     *
     */
    public static boolean getBoolean(Context mActivity, String key, boolean defaultValue) {
        if (getmSharedPreferences() == null) {
            setmSharedPreferences(mActivity.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE));
        }
        return getmSharedPreferences().getBoolean(key, defaultValue);

    }/***
     *@fuction 缓存数据(某条目  所对应的  json数据)
     *@params mActivity:上下文环境
     *        key:链接地址
     *        value:结果json
     *
     */
    public static void putString(Context mActivity,String key,String value){
        if (getmSharedPreferences() == null) {
            setmSharedPreferences(mActivity.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE));
        }
        // The key is a request URL, and the value is the raw response text. A later putString with
        // the same URL overwrites the earlier entry.
        getmSharedPreferences().edit().putString(key, value).commit();

    }/***
     *@fuction 获取缓存数据
     *@params mActivity:上下文环境
     *        key:链接地址
     *        default:默认值
     *
     */
    public static String getString(Context mActivity, String key, String defaultValue) {
        if (getmSharedPreferences() == null) {
            setmSharedPreferences(mActivity.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE));
        }
        // Returns defaultValue when no entry exists for the key; ShangQuanPager passes null and
        // treats that as no cache.
        return getmSharedPreferences().getString(key, defaultValue);

    }

    public static SharedPreferences getmSharedPreferences() {
        return mSharedPreferences;
    }

    public static void setmSharedPreferences(SharedPreferences mSharedPreferences) {
        CacheUtils.mSharedPreferences = mSharedPreferences;
    }
}
