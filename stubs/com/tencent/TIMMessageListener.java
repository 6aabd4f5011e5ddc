/*
 * Stand-in for Tencent IM's TIMMessageListener (com.tencent): receives new incoming messages of the
 * identifier logged in, on the main thread. Returning true stops the listeners added after it from
 * getting the same messages.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
