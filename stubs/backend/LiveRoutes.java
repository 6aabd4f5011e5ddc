/*
 * Backend stand-in (stands in for the app's server): the video-call rooms. A member's call
 * (member/{me}/{anchorId}/getChat) opens a room with the next room number; the anchor answers it
 * (member/{memberId}/{me}/anchorAcceptChat), refuses it (memberAnchor/anchorRefuse) or the member
 * cancels it (cancelChatRequstByMember). While a room is open the viewer's checks
 * (memberLiver/onlineVerify: type 0 first, 1 visit, 2 deduction) and the anchor's
 * (memberLiver/onlineVerifyAnchor) tell each side how the other stands; every deduction takes the
 * anchor's per-minute price from the viewer's gold (money, spent into wealth) and gives it to the
 * anchor (integral, the points, and charm), with a bill line on each side. Either side ends the
 * room (stopChatByMember, anchorLeave); a side not heard from for presenceTimeout ms has left.
 *
 * Check replies (status): 1 OK; 2 low balance (the viewer's gold does not cover the next minute);
 * 3 the room was closed because the viewer's gold ran out (to the anchor: the viewer is gone);
 * 4 the other side left. Also member/getNewSig (the iLive user sig), appInfo/calculateRoomRate
 * (the rate of the caller's open room), member/responseChat (the anchor's app got the call),
 * memberAnchor/anchorActive (another free anchor to call) and member/uploadAddress (the
 * province and city a member reports).
 */
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveRoutes implements BackendServer.Area {
    public static final int LOW_BALANCE = 2;
    public static final int NO_GOLD = 3;
    public static final int LEFT = 4;

    /** The price of a minute when the anchor set none ("0"), as the price screen shows it. */
    public static final int DEFAULT_PRICE = 6;

    public enum State { CALLING, OPEN, CLOSED }

    public enum End { NONE, CANCELLED, REFUSED, MEMBER_LEFT, ANCHOR_LEFT, NO_GOLD }

    /** One call and its room. */
    public static class Room {
        public int roomId;
        public int memberId;
        public int anchorId;
        public int price;
        public State state = State.CALLING;
        public End end = End.NONE;
        /** The anchor's app was reached (member/responseChat). */
        public boolean rung;
        public long acceptTime;
        /** When each side was last heard from (ms). */
        public long memberSeen;
        public long anchorSeen;
        /** How many checks each side made. */
        public int memberChecks;
        public int anchorChecks;
        /** Minutes charged, and the gold they took. */
        public int minutes;
        public int charged;
    }

    /** getChat's datas (the app's StartChatInfo). */
    static class StartChatInfo {
        int roomId;
        HomeRoutes.LivingInfo anchorInfo;
    }

    /** anchorActive's datas (the app's AnchorActiveInfo). */
    static class ActiveInfo {
        HomeRoutes.LivingInfo anchorInfo;
    }

    /** calculateRoomRate's datas. */
    static class Rate {
        int roomId;
        int price;
    }

    private BackendServer server;
    private int lastRoomId = 10000;
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, String> addresses = new HashMap<>();
    /** A side not heard from for this long (ms) has left the room. */
    public long presenceTimeout = 30000;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.post("member/getNewSig", this::getNewSig);
        server.post("member/{memberId}/{anchorId}/getChat", this::getChat);
        server.post("member/{memberId}/{anchorId}/cancelChatRequstByMember", this::cancelChat);
        server.post("member/responseChat", this::responseChat);
        server.post("memberAnchor/anchorRefuse", this::anchorRefuse);
        server.post("member/{memberId}/{anchorId}/anchorAcceptChat", this::anchorAcceptChat);
        server.post("appInfo/calculateRoomRate", this::calculateRoomRate);
        server.post("memberLiver/onlineVerify", this::onlineVerify);
        server.post("memberLiver/onlineVerifyAnchor", this::onlineVerifyAnchor);
        server.post("member/{memberId}/{anchorId}/{roomId}/stopChatByMember", this::stopChatByMember);
        server.post("member/{memberId}/{anchorId}/{roomId}/anchorLeave", this::anchorLeave);
        server.post("memberAnchor/anchorActive", this::anchorActive);
        server.post("member/uploadAddress", this::uploadAddress);
    }

    // ---- for tests and other areas ----

    public Room room(int roomId) {
        synchronized (server) {
            return rooms.get(roomId);
        }
    }

    /** The latest room of that member and anchor, null when none. */
    public Room lastRoom(int memberId, int anchorId) {
        synchronized (server) {
            Room last = null;
            for (Room room : rooms.values()) {
                if (room.memberId == memberId && room.anchorId == anchorId) {
                    last = room;
                }
            }
            return last;
        }
    }

    /** The province and city a member last reported, null when none. */
    public String address(int memberId) {
        synchronized (server) {
            return addresses.get(memberId);
        }
    }

    // ---- endpoints ----

    private Object getNewSig(Request r) {
        return BackendServer.ok(server.newSig(r.caller()));
    }

    private Object getChat(Request r) {
        Member me = self(r, "memberId");
        Member anchor = server.member(r.intParam("anchorId", 0));
        if (anchor == null || anchor.type != Member.ANCHOR) {
            return BackendServer.fail("主播不存在");
        }
        int price = price(anchor);
        if (me.money < price) {
            return BackendServer.fail("金币不足，请先充值");
        }
        // A call still ringing from this member to this anchor is replaced by the new one.
        for (Room old : rooms.values()) {
            if (old.memberId == me.id && old.anchorId == anchor.id && old.state == State.CALLING) {
                close(old, End.CANCELLED);
            }
        }
        Room room = new Room();
        room.roomId = ++lastRoomId;
        room.memberId = me.id;
        room.anchorId = anchor.id;
        room.price = price;
        rooms.put(room.roomId, room);
        StartChatInfo info = new StartChatInfo();
        info.roomId = room.roomId;
        info.anchorInfo = anchorInfo(anchor);
        return BackendServer.ok(info);
    }

    private Object cancelChat(Request r) {
        Member me = self(r, "memberId");
        Room room = calling(me.id, r.intParam("anchorId", 0));
        if (room == null) {
            return BackendServer.fail("没有等待中的呼叫");
        }
        close(room, End.CANCELLED);
        return BackendServer.ok();
    }

    private Object responseChat(Request r) {
        Member me = r.caller();
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null || room.anchorId != me.id) {
            return BackendServer.fail("房间不存在");
        }
        room.rung = true;
        return BackendServer.ok();
    }

    private Object anchorRefuse(Request r) {
        Member me = r.caller();
        if (r.intParam("anchorId", me.id) != me.id) {
            return BackendServer.fail("无权操作");
        }
        Room room = calling(r.intParam("memberId", 0), me.id);
        if (room == null) {
            return BackendServer.fail("对方已取消呼叫");
        }
        close(room, End.REFUSED);
        return BackendServer.ok();
    }

    private Object anchorAcceptChat(Request r) {
        Member me = self(r, "anchorId");
        Room room = calling(r.intParam("memberId", 0), me.id);
        if (room == null) {
            return BackendServer.fail("对方已取消呼叫");
        }
        long now = System.currentTimeMillis();
        room.state = State.OPEN;
        room.acceptTime = now;
        room.anchorSeen = now;
        room.memberSeen = now;
        StartChatInfo info = new StartChatInfo();
        info.roomId = room.roomId;
        return BackendServer.ok(info);
    }

    private Object calculateRoomRate(Request r) {
        Member me = r.caller();
        Room room = openRoomOf(me.id);
        if (room == null) {
            return BackendServer.fail("不在聊天中");
        }
        Rate rate = new Rate();
        rate.roomId = room.roomId;
        rate.price = room.price;
        return BackendServer.ok(rate);
    }

    private Object onlineVerify(Request r) {
        Member me = r.caller();
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null || room.memberId != me.id) {
            return BackendServer.fail("房间不存在");
        }
        room.memberChecks++;
        long now = System.currentTimeMillis();
        timeOut(room, now);
        if (room.state != State.OPEN) {
            return ended(room, true);
        }
        room.memberSeen = now;
        if (r.intParam("type", 1) == 2) {
            Member anchor = server.member(room.anchorId);
            if (me.money < room.price) {
                close(room, End.NO_GOLD);
                return BackendServer.fail(NO_GOLD, "金币不足，视频聊天已结束");
            }
            server.area(MoneyRoutes.class).spend(me, MoneyRoutes.VIDEO, room.price);
            server.area(MoneyRoutes.class).earn(anchor, MoneyRoutes.VIDEO, room.price);
            room.minutes++;
            room.charged += room.price;
        }
        if (me.money < room.price) {
            return BackendServer.fail(LOW_BALANCE, "金币不足，请及时充值");
        }
        return BackendServer.ok();
    }

    private Object onlineVerifyAnchor(Request r) {
        Member me = r.caller();
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null || room.anchorId != me.id) {
            return BackendServer.fail("房间不存在");
        }
        room.anchorChecks++;
        long now = System.currentTimeMillis();
        timeOut(room, now);
        if (room.state != State.OPEN) {
            return ended(room, false);
        }
        room.anchorSeen = now;
        Member member = server.member(room.memberId);
        if (member.money < room.price) {
            return BackendServer.fail(LOW_BALANCE, "对方金币不足");
        }
        return BackendServer.ok();
    }

    private Object stopChatByMember(Request r) {
        Member me = self(r, "memberId");
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null || room.memberId != me.id || room.anchorId != r.intParam("anchorId", 0)) {
            return BackendServer.fail("房间不存在");
        }
        if (room.state != State.OPEN) {
            return BackendServer.fail("聊天已结束");
        }
        close(room, End.MEMBER_LEFT);
        return BackendServer.ok();
    }

    private Object anchorLeave(Request r) {
        Member me = self(r, "anchorId");
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null || room.anchorId != me.id || room.memberId != r.intParam("memberId", 0)) {
            return BackendServer.fail("房间不存在");
        }
        if (room.state != State.OPEN) {
            return BackendServer.fail("聊天已结束");
        }
        close(room, End.ANCHOR_LEFT);
        return BackendServer.ok();
    }

    private Object anchorActive(Request r) {
        r.caller();
        int skip = r.intParam("anchorId", 0);
        Member best = null;
        for (Member m : server.members()) {
            if (m.type != Member.ANCHOR || m.id == skip || busy(m.id)) {
                continue;
            }
            if (best == null || m.onlineTime > best.onlineTime) {
                best = m;
            }
        }
        ActiveInfo info = new ActiveInfo();
        info.anchorInfo = best == null ? null : anchorInfo(best);
        return BackendServer.ok(info);
    }

    private Object uploadAddress(Request r) {
        Member me = self(r, "memberId");
        String address = r.param("address");
        if (address == null || address.isEmpty()) {
            return BackendServer.fail("地址为空");
        }
        addresses.put(me.id, address);
        return BackendServer.ok();
    }

    // ---- helpers (called under the server's lock) ----

    /** The caller, who must be the member named by the field (when it is given). */
    private static Member self(Request r, String field) {
        Member me = r.caller();
        if (r.intParam(field, me.id) != me.id) {
            throw new BackendServer.Fail(BackendServer.FAIL, "无权操作");
        }
        return me;
    }

    private static int price(Member anchor) {
        int price = 0;
        try {
            price = Integer.parseInt(anchor.price.trim());
        } catch (RuntimeException ignored) {
        }
        return price > 0 ? price : DEFAULT_PRICE;
    }

    private Room calling(int memberId, int anchorId) {
        Room found = null;
        for (Room room : rooms.values()) {
            if (room.memberId == memberId && room.anchorId == anchorId && room.state == State.CALLING) {
                found = room;
            }
        }
        return found;
    }

    private Room openRoomOf(int id) {
        for (Room room : rooms.values()) {
            if (room.state == State.OPEN && (room.memberId == id || room.anchorId == id)) {
                return room;
            }
        }
        return null;
    }

    private boolean busy(int anchorId) {
        long now = System.currentTimeMillis();
        for (Room room : rooms.values()) {
            if (room.anchorId == anchorId && room.state == State.OPEN) {
                timeOut(room, now);
                if (room.state == State.OPEN) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Closes an open room whose member or anchor has not been heard from for too long. */
    private void timeOut(Room room, long now) {
        if (room.state != State.OPEN) {
            return;
        }
        if (now - room.memberSeen > presenceTimeout) {
            close(room, End.MEMBER_LEFT);
        } else if (now - room.anchorSeen > presenceTimeout) {
            close(room, End.ANCHOR_LEFT);
        }
    }

    private static void close(Room room, End end) {
        room.state = State.CLOSED;
        room.end = end;
    }

    /**
     * The reply to a check on a room that is no longer open: 3 when it ended for the viewer's
     * gold, 4 when the other side left, else a plain failure (the asker ended it itself).
     */
    private static Object ended(Room room, boolean askerIsMember) {
        if (room.end == End.NO_GOLD) {
            return BackendServer.fail(NO_GOLD, "金币不足，视频聊天已结束");
        }
        if (room.end == (askerIsMember ? End.ANCHOR_LEFT : End.MEMBER_LEFT)) {
            return BackendServer.fail(LEFT, "对方已离开");
        }
        return BackendServer.fail("聊天已结束");
    }

    private HomeRoutes.LivingInfo anchorInfo(Member m) {
        return server.area(HomeRoutes.class).living(m);
    }
}
