/*
 * Stand-in for Tencent IM's TIMMessageStatus (com.tencent): the state of a message.
 * HasDeleted is set by TIMMessage.remove().
 */
package com.tencent;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}
