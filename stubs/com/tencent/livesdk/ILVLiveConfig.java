/*
 * Stand-in for Tencent livesdk's ILVLiveConfig (com.tencent.livesdk): the configuration handed to
 * ILVLiveManager.init. The stand-in needs none.
 */
package com.tencent.livesdk;

public class ILVLiveConfig {
}
