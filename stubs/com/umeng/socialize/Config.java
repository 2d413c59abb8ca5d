// Stand-in for the share SDK: no platform app or server is here.
package com.umeng.socialize;

public class Config {

    public static String REDIRECT_URL;
}
