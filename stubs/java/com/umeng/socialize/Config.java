// Stand-in for Config of the Umeng share SDK (com.umeng.socialize), which no registry here serves.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
