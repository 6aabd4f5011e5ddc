/*
 * Stand-in for Tencent IM's TIMConversationType (com.tencent): one-to-one (C2C) or group.
 */
package com.tencent;

public enum TIMConversationType {
    C2C,
    Group
}
