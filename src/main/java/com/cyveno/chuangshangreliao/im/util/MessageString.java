/*
 * Maps an integer message type to the fixed text shown for it, reading the logged-in user from
 * App.app for two of the types. Several types share text: 2 and 14, 5 and 13, and 10 and 11, while
 * 12 and 15 make the same user-dependent choice.
 */
package com.cyveno.chuangshangreliao.im.util;

import com.cyveno.chuangshangreliao.common.App;

public class MessageString {
    public static String getTypeString(int type) {
        String messages;
        if (type == 2){
            messages = "我同意你的请求啦*^o^*";
        }else if (type==3){
            messages = "你好，余额不足，请及时充值";
        }else if (type==4){
            messages = "你好，由于您余额不足，系统已自动关闭聊天";
        }else if (type==5){
            messages = "我想和你来个一面之缘~";
        }else if (type==6){
            messages = "有点事，马上回来，等我！";
        }else if (type==7){
            messages = "不好意思，有事先挂了，有缘再见";
        }else if (type==8){
            messages = "想和你聊聊，你却没接，有空了找我吧";
        }else if (type==9){
            messages = "直播内容涉嫌违规，特警告一次，请遵守平台规则，否则关闭直播间";
        }else if (type==10){
            messages = "你好，系统检测到有违规内容，予以关闭，请注意遵守平台规则，绿色交友";
        }else if (type==11){
            messages = "你好，系统检测到有违规内容，予以关闭，请注意遵守平台规则，绿色交友";
        }else if (type==12){
            // With no logged-in user, types 12 and 15 yield an empty string; otherwise a user
            // whose getType() is 2 gets a different text from every other user.
            if (App.app.user!= null){
                if (App.app.user.getType()==2){
                    messages = "你好，系统检测到有违规内容，予以冻结账号处理，如有疑问请联系客服微信example_wx";
                }else{
                    messages = "你好，系统检测到有违规内容，予以关闭，请注意遵守平台规则，绿色交友";
                }
            }else{
                messages = "";
            }
        }else if (type==13){
            messages = "我想和你来个一面之缘~";
        }else if (type==14){
            messages = "我同意你的请求啦*^o^*";
        }else if (type==15){
            if (App.app.user!= null){
                if (App.app.user.getType()==2){
                    messages = "你好，系统检测到有违规内容，予以冻结账号处理，如有疑问请联系客服微信example_wx";
                }else{
                    messages = "你好，系统检测到有违规内容，予以关闭，请注意遵守平台规则，绿色交友";
                }
            }else{
                messages = "";
            }
        }else if (type==16){
            messages = "由于您长时间未操作，为了用户体验已被设置为下班，如需接听视频请重新点击上班。";
        }else if (type==17){
            messages = "礼物";
        }else{
            messages = "";
        }
        return messages;
    }
}
