/*
 * Stand-in for Tencent IM's TIMElemType (com.tencent): the kind of a message element.
 */
package com.tencent;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom,
    File
}
