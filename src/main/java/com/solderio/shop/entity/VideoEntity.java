/*
 * Public fields with no accessors; the ints start at 0 and the strings at null.
 */
package com.solderio.shop.entity;

/*
视频存储对像
 */
public class VideoEntity {
    public int ID;
    public String title;
    public String filePath;
    public int duration;
    public int size;

}
