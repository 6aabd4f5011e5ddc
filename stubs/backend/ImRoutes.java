/*
 * Backend stand-in (stands in for the app's server): the one-to-one chat's endpoints.
 * member/chatJudge lets a member send one more private message: free with VIP, else it costs
 * MESSAGE_PRICE gold (refused when the gold does not cover it). member/chatValidate keeps every
 * message sent (text, or the URL of a picture or voice file) and marks those that break the
 * rules (third-party contacts, transfers...). member/giveChat gives a gift (1-8, GIFT_PRICES
 * gold each) from the caller's gold (money, spent into wealth); a live-room gift (type 2) goes to
 * the anchor's points (integral, and charm) at once, a chat gift (type 1) when the receiver
 * accepts it (memberAnchor/anchorAcceptGift); both sides get their bill line.
 * memberAnchor/giftJudge answers OK when the gift was accepted. member/getMemberInfoByToken's
 * datas is 0 when the caller's account is frozen.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImRoutes implements BackendServer.Area {
    /** Gold for one private message without VIP (as ChatSendDialog tells). */
    public static final int MESSAGE_PRICE = 1;
    /** Gold per gift 1-8 (as the gift panel shows). */
    public static final int[] GIFT_PRICES = {0, 2, 5, 10, 20, 50, 100, 200, 520};
    /** Words that break the chat rules (ChatActivity's warning). */
    private static final String[] VIOLATIONS = {"qq", "微信", "weixin", "加群", "转账", "裸聊"};

    /** One message checked by chatValidate. */
    public static class ChatRecord {
        public int memberId;
        public String anchorId;
        public String textMsg;
        public boolean violation;
    }

    /** One gift given (the app's GiftEntity info: id, giftId). */
    public static class Gift {
        public long id;
        public int giftId;
        public transient int number;
        public transient int fromId;
        public transient int toId;
        public transient String type;
        public transient boolean accepted;
    }

    static class GiftData {
        Gift info;
    }

    private BackendServer server;
    private final List<ChatRecord> records = new ArrayList<>();
    private final Map<Long, Gift> gifts = new LinkedHashMap<>();
    private long lastGiftId;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.post("member/chatJudge", this::chatJudge);
        server.post("member/chatValidate", this::chatValidate);
        server.post("member/giveChat", this::giveChat);
        server.post("memberAnchor/anchorAcceptGift", this::anchorAcceptGift);
        server.post("memberAnchor/giftJudge", this::giftJudge);
        server.post("member/getMemberInfoByToken", this::getMemberInfoByToken);
    }

    public synchronized List<ChatRecord> records() {
        return new ArrayList<>(records);
    }

    public synchronized Gift gift(long id) {
        return gifts.get(id);
    }

    private synchronized Object chatJudge(Request r) {
        Member m = r.caller();
        if (m.view().vip) {
            return BackendServer.ok();
        }
        if (m.money < MESSAGE_PRICE) {
            return BackendServer.fail("金币不足");
        }
        m.money -= MESSAGE_PRICE;
        m.wealth += MESSAGE_PRICE;
        return BackendServer.ok();
    }

    private synchronized Object chatValidate(Request r) {
        Member m = r.caller();
        ChatRecord record = new ChatRecord();
        record.memberId = m.id;
        record.anchorId = r.param("anchorId");
        record.textMsg = r.param("textMsg");
        String text = record.textMsg == null ? "" : record.textMsg.toLowerCase();
        for (String word : VIOLATIONS) {
            if (text.contains(word)) {
                record.violation = true;
            }
        }
        records.add(record);
        return record.violation ? BackendServer.fail("消息含违规内容") : BackendServer.ok();
    }

    private synchronized Object giveChat(Request r) {
        Member from = r.caller();
        int giftId = r.intParam("giftId", 0);
        int number = r.intParam("number", 0);
        Member to = server.member(r.intParam("anchorId", 0));
        if (giftId < 1 || giftId >= GIFT_PRICES.length) {
            return BackendServer.fail("请选择礼物");
        }
        if (number < 1) {
            return BackendServer.fail("请选择礼物数量");
        }
        if (to == null) {
            return BackendServer.fail("用户不存在");
        }
        int cost = GIFT_PRICES[giftId] * number;
        if (from.money < cost) {
            return BackendServer.fail("金币不足，请充值");
        }
        server.area(MoneyRoutes.class).spend(from, billType(r.param("type")), cost);
        Gift gift = new Gift();
        gift.id = ++lastGiftId;
        gift.giftId = giftId;
        gift.number = number;
        gift.fromId = from.id;
        gift.toId = to.id;
        gift.type = r.param("type");
        gifts.put(gift.id, gift);
        if (!"1".equals(gift.type)) {
            accept(gift, to);
        }
        GiftData datas = new GiftData();
        datas.info = gift;
        return BackendServer.ok(datas);
    }

    private void accept(Gift gift, Member to) {
        server.area(MoneyRoutes.class).earn(to, billType(gift.type), GIFT_PRICES[gift.giftId] * gift.number);
        gift.accepted = true;
    }

    /** The bill type of a gift: chat (type 1) or live room. */
    private static int billType(String type) {
        return "1".equals(type) ? MoneyRoutes.MESSAGE_GIFT : MoneyRoutes.VIDEO_GIFT;
    }

    private synchronized Object anchorAcceptGift(Request r) {
        Member m = r.caller();
        Gift gift = gifts.get((long) r.intParam("giftId", 0));
        if (gift == null || gift.toId != m.id) {
            return BackendServer.fail("礼物不存在");
        }
        if (gift.accepted) {
            return BackendServer.fail("礼物已领取");
        }
        accept(gift, m);
        return BackendServer.ok();
    }

    private synchronized Object giftJudge(Request r) {
        r.caller();
        Gift gift = gifts.get((long) r.intParam("giftId", 0));
        if (gift == null) {
            return BackendServer.fail("礼物不存在");
        }
        return gift.accepted ? BackendServer.ok() : BackendServer.fail("礼物未领取");
    }

    private Object getMemberInfoByToken(Request r) {
        return BackendServer.ok(r.caller().banned ? 0 : 1);
    }
}
