/*
 * Shared constants: two integer message codes and three role name strings.
 */
package com.cyveno.chuangshangreliao.live.util;

public class Constants {
    public static int AVIMCMD_ENTERLIVE = 1;
    public static final int PUSHMESSAGE = 0x02;
    public static final String HOST_ROLE = "LiveMaster";
    public static final String VIDEO_MEMBER_ROLE = "LiveGuest";
    public static final String NORMAL_MEMBER_ROLE = "Guest";

}
