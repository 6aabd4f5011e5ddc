/*
 * Stand-in for Tencent IM's TIMGroupReceiveMessageOpt (com.tencent): how a message is received.
 * The IM stand-in receives every message with ReceiveAndNotify.
 */
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify,
    NotReceive,
    ReceiveNotNotify
}
