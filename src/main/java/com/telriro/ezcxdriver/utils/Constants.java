/*
 * Fixed on-device locations of the city databases. Both file paths are built on DB_PATH, so
 * changing it moves both.
 */
package com.telriro.ezcxdriver.utils;

/**
 * Where MainAppApplication copies the raw city databases.
 */
public class Constants {
    public static final String DB_PATH = "/data/data/com.telriro.ezcxdriver/databases";
    public static final String DB_ABSOLUTEPATH = DB_PATH + "/china_cityes.db";
    public static final String DB_DISTRICT_ABSOLUTEPATH = DB_PATH + "/address_citys.db";
}
