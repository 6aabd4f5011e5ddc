/*
 * Backend stand-in (stands in for the app's server): money. Recharge orders for gold and VIP by
 * Alipay or WeChat (payOrders/{memberId}/{sortId}/orders, .../getWxOrder, payOrders/rechargeMemberOrder,
 * payOrders/rechargeMemberWXOrder) are stored unpaid with the order string or the WeChat prepay
 * parameters the app hands to the payment SDK; the tiers' bonus gold (payOrders/getDonateGold);
 * the bill of what moved (member/getBills); withdrawing points to Alipay (memberAnchor/getCash,
 * memberAnchor/getAliPayInfo); the family a member invited (memberAnchor/myFamilyList); and
 * feedback (appInfo/submitAdvise).
 *
 * Nothing here pays an order: gold or VIP is credited only by paid(orderNo), the payment
 * provider's notice that the money arrived, which no app call and no stand-in sends (only test
 * code). Other areas' routes take the gold a member spends with spend(...) and credit what a
 * member earns with earn(...), which pays the family head's commission; both add the bill line.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MoneyRoutes implements BackendServer.Area {
    /** Bill types, as the app's bill list names them. */
    public static final int RECHARGE = 1, VIDEO = 2, MESSAGE_GIFT = 3, VIDEO_GIFT = 4, PRIVATE_PHOTO = 5,
            DYNAMIC = 6, ANCHOR_COMMISSION = 7, USER_COMMISSION = 8, WITHDRAW = 9;
    /** Points that one yuan of a withdrawal costs. */
    public static final int POINTS_PER_YUAN = 5;
    /** Family members per page of myFamilyList. */
    public static final int FAMILY_PAGE = 10;

    /** A gold tier: its price (yuan), the gold it buys and the bonus gold given with it. */
    public static class GoldTier {
        public int price;
        public int gold;
        public int donate;

        GoldTier(int price, int gold, int donate) {
            this.price = price;
            this.gold = gold;
            this.donate = donate;
        }
    }

    /** A VIP plan: its price (yuan) and the months it adds. */
    public static class VipPlan {
        public int price;
        public int months;

        VipPlan(int price, int months) {
            this.price = price;
            this.months = months;
        }
    }

    /** A recharge order. */
    public static class Order {
        public String no;
        public int memberId;
        /** "gold" or "vip". */
        public String kind;
        public int sortId;
        public int price;
        /** "alipay" or "weixin". */
        public String pay;
        public String appName;
        public String channel;
        public String appid;
        public long createTime;
        public boolean paid;
    }

    /** A bill line (the app's BillInfo) and whose it is. */
    public static class Bill {
        transient int memberId;
        int type;
        int goldCoin;
        int integral;
        long createTime;
    }

    /** member/getBills' datas (the app's BillData). */
    static class BillData {
        int getTotal;
        int payTotal;
        int crashTotal;
        List<Bill> info = new ArrayList<>();
    }

    /** A withdrawal request. */
    public static class Withdrawal {
        public int memberId;
        public int integral;
        public int money;
        public String alipay;
        public String realName;
        public String extractMobile;
        public long createTime;
    }

    /** The Alipay account a member withdrew to last (the app's WithdrawInfo). */
    static class AliPayInfo {
        String realName;
        String alipay;
        String extractMobile;
    }

    /** One entry of the donate list (the app's DonateGoldInfo). */
    static class Donate {
        int donate;

        Donate(int donate) {
            this.donate = donate;
        }
    }

    /** WeChat's prepay parameters (the app's MyPayReq). */
    static class PayReq {
        String appid;
        String partnerid;
        String prepayid;
        String noncestr;
        String timestamp;
        String sign;
    }

    /** A family member as the list shows it (the app's FamilyInfo). */
    static class FamilyInfo {
        String nickname;
        String photo;
        String mobile;
        String commission;
        int integral;
        String signature;
    }

    /** A feedback message. */
    public static class Advice {
        public int memberId;
        public String name;
        public String mobile;
        public String advise;
        public long createTime;
    }

    private BackendServer server;
    /** sortId (1..5) -> gold tier. */
    private final Map<Integer, GoldTier> tiers = new LinkedHashMap<>();
    /** sortId (1..3) -> VIP plan. */
    private final Map<Integer, VipPlan> plans = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<Integer, AliPayInfo> aliPayInfos = new HashMap<>();
    private final List<Advice> advices = new ArrayList<>();
    /** The family head's share of the points of the family's anchors. */
    public String commission = "10%";
    private int lastOrder;
    /** The key the stand-in signs its order strings and prepay parameters with. */
    private final String signKey = UUID.randomUUID().toString().replace("-", "");
    private final String wxAppId = System.getProperty("app.wxAppId", "");
    private final String wxMchId = System.getProperty("backend.wxMchId", "1000000001");

    public MoneyRoutes() {
        tiers.put(1, new GoldTier(30, 300, 0));
        tiers.put(2, new GoldTier(100, 1000, 50));
        tiers.put(3, new GoldTier(200, 2000, 150));
        tiers.put(4, new GoldTier(500, 5000, 500));
        tiers.put(5, new GoldTier(1000, 10000, 1500));
        plans.put(1, new VipPlan(30, 1));
        plans.put(2, new VipPlan(88, 3));
        plans.put(3, new VipPlan(298, 12));
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.post("payOrders/{memberId}/{sortId}/orders", this::goldAlipayOrder);
        server.post("payOrders/{memberId}/{sortId}/getWxOrder", this::goldWxOrder);
        server.post("payOrders/rechargeMemberOrder", this::vipAlipayOrder);
        server.post("payOrders/rechargeMemberWXOrder", this::vipWxOrder);
        server.post("payOrders/getDonateGold", this::getDonateGold);
        server.post("member/getBills", this::getBills);
        server.post("memberAnchor/getAliPayInfo", this::getAliPayInfo);
        server.post("memberAnchor/getCash", this::getCash);
        server.post("memberAnchor/myFamilyList", this::myFamilyList);
        server.post("appInfo/submitAdvise", this::submitAdvise);
    }

    // ---- state for tests and other areas ----

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Advice> advices() {
        return new ArrayList<>(advices);
    }

    /** Adds a bill line of m: type (RECHARGE...), the gold and the points it moved (signed). */
    public synchronized void bill(Member m, int type, int goldCoin, int integral) {
        Bill b = new Bill();
        b.memberId = m.id;
        b.type = type;
        b.goldCoin = goldCoin;
        b.integral = integral;
        b.createTime = System.currentTimeMillis();
        bills.add(b);
    }

    /**
     * Credits the points m earned (a gift, a call's minute, a photo...) with its bill line; when m
     * is an anchor that a family head invited, the head gets the commission share of them.
     */
    public synchronized void earn(Member m, int type, int points) {
        m.integral += points;
        m.charm += points;
        bill(m, type, 0, points);
        int share = points * Integer.parseInt(commission.replace("%", "")) / 100;
        if (m.type != Member.ANCHOR || share == 0) {
            return;
        }
        for (Member head : server.members()) {
            if (invitedBy(m, head)) {
                head.integral += share;
                bill(head, ANCHOR_COMMISSION, 0, share);
            }
        }
    }

    /** Takes gold that m spent (a gift, a call's minute, a photo...) into its wealth, with its bill line. */
    public synchronized void spend(Member m, int type, int gold) {
        m.money -= gold;
        m.wealth += gold;
        bill(m, type, -gold, 0);
    }

    /**
     * The payment provider's notice that order no was paid: credits the gold (with its bonus) or
     * the VIP months once. False when there is no such order or it was paid already.
     */
    public boolean paid(String no) {
        synchronized (server) {
            synchronized (this) {
                Order o = orders.get(no);
                if (o == null || o.paid) {
                    return false;
                }
                o.paid = true;
                Member m = server.member(o.memberId);
                if (o.kind.equals("gold")) {
                    GoldTier t = tiers.get(o.sortId);
                    m.money += t.gold + t.donate;
                    bill(m, RECHARGE, t.gold + t.donate, 0);
                } else {
                    long end = 0;
                    try {
                        end = Long.parseLong(m.vipEndTime);
                    } catch (NumberFormatException ignored) {
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(Math.max(end, System.currentTimeMillis()));
                    cal.add(Calendar.MONTH, plans.get(o.sortId).months);
                    m.vipEndTime = String.valueOf(cal.getTimeInMillis());
                }
                return true;
            }
        }
    }

    // ---- orders ----

    private synchronized Order order(Request r, String kind, String pay) {
        Member me = r.caller();
        int memberId = r.intParam("memberId", -1);
        int sortId = r.intParam("sortId", -1);
        if (memberId != me.id) {
            throw new BackendServer.Fail(BackendServer.FAIL, "订单的会员不是当前用户");
        }
        int price;
        if (kind.equals("gold")) {
            GoldTier t = tiers.get(sortId);
            if (t == null) {
                throw new BackendServer.Fail(BackendServer.FAIL, "没有这个充值档位");
            }
            price = t.price;
        } else {
            VipPlan p = plans.get(sortId);
            if (p == null) {
                throw new BackendServer.Fail(BackendServer.FAIL, "没有这个会员套餐");
            }
            price = p.price;
        }
        Order o = new Order();
        o.createTime = System.currentTimeMillis();
        o.no = String.format("%d%06d", o.createTime, ++lastOrder);
        o.memberId = me.id;
        o.kind = kind;
        o.sortId = sortId;
        o.price = price;
        o.pay = pay;
        o.appName = r.param("appName");
        o.channel = r.param("channel");
        o.appid = r.param("appid");
        orders.put(o.no, o);
        return o;
    }

    private String subject(Order o) {
        return o.kind.equals("gold") ? tiers.get(o.sortId).gold + "金币" : plans.get(o.sortId).months + "个月VIP会员";
    }

    /** The Alipay order string: the order's fields and the stand-in's signature of them. */
    private Object alipay(Order o) {
        String content = "out_trade_no=" + o.no + "&subject=" + subject(o) + "&total_amount=" + o.price + ".00";
        return BackendServer.ok(content + "&sign=" + sha256(content + "&key=" + signKey));
    }

    /** WeChat's prepay parameters of the order, signed as WeChat app pay signs them. */
    private Object weixin(Order o) {
        PayReq p = new PayReq();
        p.appid = wxAppId;
        p.partnerid = wxMchId;
        p.prepayid = "wx" + o.no;
        p.noncestr = UUID.randomUUID().toString().replace("-", "");
        p.timestamp = String.valueOf(o.createTime / 1000);
        p.sign = sha256("appid=" + p.appid + "&noncestr=" + p.noncestr + "&package=Sign=WXPay&partnerid="
                + p.partnerid + "&prepayid=" + p.prepayid + "&timestamp=" + p.timestamp + "&key=" + signKey).toUpperCase();
        return BackendServer.ok(p);
    }

    private Object goldAlipayOrder(Request r) {
        return alipay(order(r, "gold", "alipay"));
    }

    private Object goldWxOrder(Request r) {
        return weixin(order(r, "gold", "weixin"));
    }

    private Object vipAlipayOrder(Request r) {
        return alipay(order(r, "vip", "alipay"));
    }

    private Object vipWxOrder(Request r) {
        return weixin(order(r, "vip", "weixin"));
    }

    /** The bonus gold of the tiers, in sortId order. */
    private synchronized Object getDonateGold(Request r) {
        r.caller();
        List<Donate> list = new ArrayList<>();
        for (GoldTier t : tiers.values()) {
            list.add(new Donate(t.donate));
        }
        return BackendServer.ok(list);
    }

    // ---- bills ----

    /**
     * The caller's bill lines of the last 3 days, 1 week or 3 weeks (type 1, 2, 3), newest first,
     * with the totals in the caller's unit (points for an anchor, else gold): income, spending,
     * and what was withdrawn.
     */
    private synchronized Object getBills(Request r) {
        Member me = r.caller();
        int days;
        switch (r.intParam("type", 0)) {
            case 1: days = 3; break;
            case 2: days = 7; break;
            case 3: days = 21; break;
            default: return BackendServer.fail("没有这个时间段");
        }
        long from = System.currentTimeMillis() - days * 86400000L;
        BillData data = new BillData();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            if (b.memberId != me.id || b.createTime < from) {
                continue;
            }
            data.info.add(b);
            int amount = me.type == Member.ANCHOR ? b.integral : b.goldCoin;
            if (b.type == WITHDRAW) {
                data.crashTotal -= amount;
            } else if (amount >= 0) {
                data.getTotal += amount;
            } else {
                data.payTotal -= amount;
            }
        }
        return BackendServer.ok(data);
    }

    // ---- withdrawal ----

    private synchronized Object getAliPayInfo(Request r) {
        return BackendServer.ok(aliPayInfos.get(r.caller().id));
    }

    /** Takes the points of a withdrawal of money yuan to the Alipay account; refused when too few. */
    private synchronized Object getCash(Request r) {
        Member me = r.caller();
        int money = r.intParam("money", 0);
        int integral = r.intParam("integral", 0);
        String alipay = r.param("alipay");
        String realName = r.param("realName");
        String mobile = r.param("extractMobile");
        if (money <= 0 || integral != money * POINTS_PER_YUAN) {
            return BackendServer.fail("提现金额与积分不符");
        }
        if (alipay == null || alipay.isEmpty() || realName == null || realName.isEmpty()
                || mobile == null || mobile.length() != 11) {
            return BackendServer.fail("请填写完整的支付宝信息");
        }
        if (me.integral < integral) {
            return BackendServer.fail("积分不足");
        }
        me.integral -= integral;
        Withdrawal w = new Withdrawal();
        w.memberId = me.id;
        w.integral = integral;
        w.money = money;
        w.alipay = alipay;
        w.realName = realName;
        w.extractMobile = mobile;
        w.createTime = System.currentTimeMillis();
        withdrawals.add(w);
        AliPayInfo info = new AliPayInfo();
        info.alipay = alipay;
        info.realName = realName;
        info.extractMobile = mobile;
        aliPayInfos.put(me.id, info);
        bill(me, WITHDRAW, 0, -integral);
        return BackendServer.ok();
    }

    // ---- family ----

    /** Whether m was invited by head (its agent id is the head's id, or the head's mobile). */
    private static boolean invitedBy(Member m, Member head) {
        return m.agentId != null && (m.agentId.equals(String.valueOf(head.id))
                || (head.mobile != null && m.agentId.equals(head.mobile)));
    }

    /**
     * The caller's family, a page at a time: type 1 everyone the caller's invitations brought in
     * (also through those invited), type 2 only those the caller invited; anchors, or with user=1
     * the other members. Page 1 starts with the caller, the family head.
     */
    private Object myFamilyList(Request r) {
        Member me = r.caller();
        int page = r.intParam("pageIndex", 1);
        boolean all = "1".equals(r.param("type"));
        boolean users = "1".equals(r.param("user"));
        List<Member> members = server.members();
        List<Member> family = new ArrayList<>();
        // i = -1: those the caller invited; then (type 1) those each of them invited, and so on
        for (int i = -1; i < family.size() && (i < 0 || all); i++) {
            Member inviter = i < 0 ? me : family.get(i);
            for (Member m : members) {
                if (m != me && !family.contains(m) && invitedBy(m, inviter)) {
                    family.add(m);
                }
            }
        }
        List<Member> rows = new ArrayList<>();
        for (Member m : family) {
            if ((m.type == Member.ANCHOR) != users) {
                rows.add(m);
            }
        }
        List<FamilyInfo> list = new ArrayList<>();
        if (page == 1) {
            FamilyInfo head = info(me, users);
            head.commission = commission;
            list.add(head);
        }
        for (int i = (page - 1) * FAMILY_PAGE; i >= 0 && i < Math.min(page * FAMILY_PAGE, rows.size()); i++) {
            list.add(info(rows.get(i), users));
        }
        return BackendServer.ok(list);
    }

    /** m as a family row: the points of an anchor, the wealth of a user. */
    private static FamilyInfo info(Member m, boolean users) {
        FamilyInfo f = new FamilyInfo();
        f.nickname = m.nickname;
        f.photo = m.photo;
        f.mobile = m.mobile;
        f.signature = m.msignature;
        f.integral = users ? m.wealth : m.integral;
        return f;
    }

    // ---- feedback ----

    private synchronized Object submitAdvise(Request r) {
        Member me = r.caller();
        Advice a = new Advice();
        a.memberId = me.id;
        a.name = r.param("name");
        a.mobile = r.param("mobile");
        a.advise = r.param("advise");
        if (a.name == null || a.name.trim().isEmpty() || a.mobile == null || a.mobile.length() != 11
                || a.advise == null || a.advise.trim().isEmpty()) {
            return BackendServer.fail("请填写姓名、11位电话号码和建议");
        }
        a.createTime = System.currentTimeMillis();
        advices.add(a);
        return BackendServer.ok();
    }

    private static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
