/*
 * Backend stand-in (stands in for the app's server): the home screens' endpoints. Anchors are the
 * members of type 2. The anchor lists (memberAnchor/memberAnchors: 1 hot, anchors on duty first,
 * then by charm; 2 new, the newest first; 3 exclusive, the anchors of live type "1"), the banners
 * (appInfo/getBanner: the banners an operator added with addBanner), the ranking boards
 * (member/getBillBoard: 1 the rich, members by the wealth
 * they spent; 2 the goddesses, anchors by the charm they gained; over the day, week or month so
 * far), the anchor search (member/searchMemberAnchor) and following (member/memberFavorite), the
 * portrait albums (memberPhoto/getPortrayList), the anchor's duty (memberAnchor/anchorOnline and
 * memberAnchor/{status}/{memberId}/updateMemberStatus) and the anchor attestation
 * (memberAnchor/authenticateMobile, member/authenAnchor, member/getTXCCosSig for the ID photo's
 * upload). An attestation is submitted for review; approve(mobile) (the operator's review) makes
 * the phone's account an anchor, who then logs in with that phone and password.
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HomeRoutes implements BackendServer.Area {
    /** authenticateMobile: the phone's attestation is under review / has passed / bad invitation. */
    public static final int REVIEWING = 2;
    public static final int PASSED = 3;
    public static final int BAD_INVITATION = 4;

    /** Rows per page of the anchor lists and the portrait albums. */
    public static final int PAGE = 10;
    /** Rows of a ranking board. */
    public static final int BOARD = 50;
    /** Server banners have types after the app's four local slides. */
    public static final int BANNER_TYPE = 5;

    /** An anchor as the lists show it (the app's LivingInfo). */
    static class LivingInfo {
        int memberId;
        String nickname;
        String photo;
        String city;
        String signature;
        String displayVideo;
        String video;
        String videoPage;
        String titlePage;
        String price;
    }

    /** One banner (the app's BannerInfo). */
    public static class BannerInfo {
        int type;
        String bannerUrl;
        String jumpUrl;
    }

    /** getBanner's datas (the app's BannerData). */
    static class BannerData {
        List<BannerInfo> banner;
    }

    /** A ranked member (the app's MemberInfo, as far as a board shows it). */
    static class RankInfo {
        int id;
        int type;
        String nickname;
        String photo;
        String sex;
        String age;
        int rank;
        /** What the member gained on the board in the period. */
        int points;
    }

    /** A search hit (the app's SearchAnchorInfo). */
    static class SearchAnchorInfo {
        int id;
        String nickName;
        String photo;
        boolean like;
    }

    /** A portrait album (the app's DescribeInfo). */
    static class DescribeInfo {
        int memberId;
        String nickname;
        String photo;
        String photoUrl;
    }

    /** getTXCCosSig's datas (the app's TXCCSignInfo). */
    static class SignInfo {
        String sig;
    }

    public enum State { PHONE, REVIEWING, PASSED }

    /** One phone's anchor attestation. */
    public static class Attestation {
        public String mobile;
        public String password;
        public String invitation;
        /** The member who applied. */
        public int memberId;
        public String photo;
        public String video;
        public String videoPage;
        public String realName;
        public String idCardNo;
        public String idCard;
        public String idVideo;
        public State state = State.PHONE;
    }

    private BackendServer server;
    private final List<BannerInfo> banners = new ArrayList<>();
    /** Anchor id -> on duty. */
    private final Map<Integer, Boolean> duty = new HashMap<>();
    /** Follower id -> the anchors followed, in order. */
    private final Map<Integer, List<Integer>> follows = new HashMap<>();
    private final Map<String, Attestation> attestations = new LinkedHashMap<>();
    /** Period ("d"/"w"/"m" + its start) -> member id -> wealth or charm when first seen in it. */
    private final Map<String, Map<Integer, int[]>> baselines = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.post("memberAnchor/memberAnchors", this::memberAnchors);
        server.post("appInfo/getBanner", this::getBanner);
        server.post("member/getBillBoard", this::getBillBoard);
        server.post("member/searchMemberAnchor", this::searchMemberAnchor);
        server.post("member/memberFavorite", this::memberFavorite);
        server.post("memberPhoto/getPortrayList", this::getPortrayList);
        server.post("memberAnchor/anchorOnline", this::anchorOnline);
        server.post("memberAnchor/{status}/{memberId}/updateMemberStatus", this::updateMemberStatus);
        server.post("memberAnchor/authenticateMobile", this::authenticateMobile);
        server.post("member/authenAnchor", this::authenAnchor);
        server.post("member/getTXCCosSig", this::getTXCCosSig);
    }

    // ---- the operator's side, for tests and other areas ----

    /** Adds a server banner (image URL, the page it opens). */
    public BannerInfo addBanner(String bannerUrl, String jumpUrl) {
        synchronized (server) {
            BannerInfo b = new BannerInfo();
            b.type = BANNER_TYPE;
            b.bannerUrl = bannerUrl;
            b.jumpUrl = jumpUrl;
            banners.add(b);
            return b;
        }
    }

    public boolean onDuty(int anchorId) {
        synchronized (server) {
            return Boolean.TRUE.equals(duty.get(anchorId));
        }
    }

    /** Whether follower follows anchor. */
    public boolean follows(int follower, int anchor) {
        synchronized (server) {
            return followed(follower).contains(anchor);
        }
    }

    public Attestation attestation(String mobile) {
        synchronized (server) {
            return attestations.get(mobile);
        }
    }

    /**
     * The review passed: the phone's account (the member who has the phone, else a new one) is an
     * anchor with the phone's password and the attestation's media; an invitation code makes the
     * inviter its agent.
     */
    public Member approve(String mobile) {
        synchronized (server) {
            Attestation a = attestations.get(mobile);
            if (a == null || a.state != State.REVIEWING) {
                throw new IllegalStateException("no attestation under review for " + mobile);
            }
            Member m = server.memberByMobile(mobile);
            if (m == null) {
                m = server.newMember(Member.ANCHOR);
                m.mobile = mobile;
                Member applicant = server.member(a.memberId);
                m.nickname = applicant != null && applicant.nickname != null ? applicant.nickname : "主播" + m.id;
                m.sex = applicant != null ? applicant.sex : null;
            }
            m.type = Member.ANCHOR;
            m.liveType = "0";   // a plain anchor ("1" is an exclusive one)
            m.password = a.password;
            if (a.photo != null) {
                m.photo = a.photo;
                m.titlePage = a.photo;
            }
            String video = a.video != null ? a.video : a.idVideo;
            if (video != null) {
                m.video = video;
                m.videoPage = a.videoPage;
                m.displayVideo = "1";
            }
            if (a.invitation != null) {
                m.agentId = a.invitation;
            }
            a.state = State.PASSED;
            return m;
        }
    }

    // ---- endpoints ----

    /** A page of anchors: type 1 hot, 2 new, 3 exclusive. */
    private Object memberAnchors(Request r) {
        int page = r.intParam("pageIndex", 1);
        int type = r.intParam("type", 1);
        List<Member> anchors = new ArrayList<>();
        for (Member m : server.members()) {
            if (m.type == Member.ANCHOR && !m.banned && (type != 3 || "1".equals(m.liveType))) {
                anchors.add(m);
            }
        }
        if (type == 2) {
            anchors.sort(Comparator.comparingLong((Member m) -> m.createTime).thenComparingInt(m -> m.id).reversed());
        } else {
            anchors.sort(Comparator.comparing((Member m) -> !onDuty(m.id)).thenComparing(m -> -m.charm).thenComparingInt(m -> m.id));
        }
        List<LivingInfo> list = new ArrayList<>();
        for (Member m : page(anchors, page)) {
            list.add(living(m));
        }
        return BackendServer.ok(list);
    }

    private Object getBanner(Request r) {
        BannerData data = new BannerData();
        data.banner = new ArrayList<>(banners);
        return BackendServer.ok(data);
    }

    /** Board type 1 the rich (members' wealth), 2 the goddesses (anchors' charm); date 1 day, 2 week, 3 month. */
    private Object getBillBoard(Request r) {
        r.caller();
        final boolean rich = !"2".equals(r.param("type"));
        String date = r.param("date");
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        String key;
        if ("3".equals(date)) {
            start.set(Calendar.DAY_OF_MONTH, 1);
            key = "m";
        } else if ("2".equals(date)) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
            key = "w";
        } else {
            key = "d";
        }
        long from = start.getTimeInMillis();
        Map<Integer, int[]> baseline = baselines.computeIfAbsent(key + from, k -> new HashMap<>());
        List<RankInfo> board = new ArrayList<>();
        for (Member m : server.members()) {
            // a member met in this period for the first time brings the value it had at its start:
            // none when it was made in the period, else all it has now (its gain is not known)
            int[] base = baseline.computeIfAbsent(m.id, id -> new int[]{
                    m.createTime >= from ? 0 : m.wealth, m.createTime >= from ? 0 : m.charm});
            if ((m.type == Member.ANCHOR) == rich || m.banned) {
                continue;
            }
            int gain = rich ? m.wealth - base[0] : m.charm - base[1];
            if (gain > 0) {
                RankInfo info = new RankInfo();
                info.id = m.id;
                info.type = m.type;
                info.nickname = m.nickname;
                info.photo = m.photo;
                info.sex = m.sex;
                info.age = m.age;
                info.rank = m.rank;
                info.points = gain;
                board.add(info);
            }
        }
        board.sort(Comparator.comparingInt((RankInfo i) -> -i.points).thenComparingInt(i -> i.id));
        return BackendServer.ok(board.size() > BOARD ? new ArrayList<>(board.subList(0, BOARD)) : board);
    }

    /** Anchors whose id is the text, or whose nickname holds it. */
    private Object searchMemberAnchor(Request r) {
        Member me = r.caller();
        String text = r.param("points") == null ? "" : r.param("points").trim();
        List<SearchAnchorInfo> list = new ArrayList<>();
        if (text.isEmpty()) {
            return BackendServer.ok(list);
        }
        for (Member m : server.members()) {
            if (m.type != Member.ANCHOR || m.banned) {
                continue;
            }
            if (String.valueOf(m.id).equals(text) || (m.nickname != null && m.nickname.contains(text))) {
                SearchAnchorInfo info = new SearchAnchorInfo();
                info.id = m.id;
                info.nickName = m.nickname;
                info.photo = m.photo;
                info.like = followed(me.id).contains(m.id);
                list.add(info);
            }
        }
        return BackendServer.ok(list);
    }

    /** op 1 follows the anchor, 0 stops following; the counts (idol, fans) follow. */
    private Object memberFavorite(Request r) {
        Member me = r.caller();
        Member anchor = server.member(r.intParam("anchorId", 0));
        if (anchor == null) {
            return BackendServer.fail("用户不存在");
        }
        if (anchor.id == me.id) {
            return BackendServer.fail("不能关注自己");
        }
        List<Integer> mine = followed(me.id);
        if ("1".equals(r.param("op"))) {
            if (mine.contains(anchor.id)) {
                return BackendServer.fail("已经关注过了");
            }
            mine.add(anchor.id);
        } else {
            if (!mine.remove(Integer.valueOf(anchor.id))) {
                return BackendServer.fail("还没有关注");
            }
        }
        me.idol = mine.size();
        int fans = 0;
        for (List<Integer> l : follows.values()) {
            if (l.contains(anchor.id)) {
                fans++;
            }
        }
        anchor.fans = String.valueOf(fans);
        return BackendServer.ok();
    }

    /** A page of the anchors with portraits, the latest anchors first; the first portrait is the cover. */
    private Object getPortrayList(Request r) {
        List<Member> anchors = new ArrayList<>();
        for (Member m : server.members()) {
            if (m.type == Member.ANCHOR && !m.banned && m.map != null && !m.map.photo3.isEmpty()) {
                anchors.add(m);
            }
        }
        anchors.sort(Comparator.comparingInt((Member m) -> -m.id));
        List<DescribeInfo> list = new ArrayList<>();
        for (Member m : page(anchors, r.intParam("pageIndex", 1))) {
            DescribeInfo info = new DescribeInfo();
            info.memberId = m.id;
            info.nickname = m.nickname;
            info.photo = m.photo;
            info.photoUrl = m.map.photo3.get(0);
            list.add(info);
        }
        return BackendServer.ok(list);
    }

    /**
     * The anchor's duty (positon 1 on, 0 off); on duty, it is online now (the anchor recommended
     * after a missed call is the one online last). chat (whether a call can reach the anchor's app
     * now) needs no keeping here: the rooms know who is in a call.
     */
    private Object anchorOnline(Request r) {
        Member me = anchorSelf(r, r.intParam("anchorId", -1));
        boolean on = "1".equals(r.param("positon"));
        duty.put(me.id, on);
        if (on) {
            me.onlineTime = System.currentTimeMillis();
        }
        return BackendServer.ok();
    }

    /** status 1 on duty, 0 off (the anchor's app sends 0 when the anchor logs out). */
    private Object updateMemberStatus(Request r) {
        Member me = anchorSelf(r, r.intParam("memberId", -1));
        duty.put(me.id, r.intParam("status", 0) == 1);
        return BackendServer.ok();
    }

    /**
     * Step 1: the phone (checked with its code), the password the anchor will log in with and an
     * optional invitation code (the inviter's id or phone).
     */
    private Object authenticateMobile(Request r) {
        Member me = r.caller();
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return BackendServer.fail("请输入有效的手机号码");
        }
        Member owner = server.memberByMobile(mobile);
        if (owner != null && owner.banned) {
            return BackendServer.fail(BackendServer.BANNED, "该手机号已被封号");
        }
        Attestation a = attestations.get(mobile);
        if ((owner != null && owner.type == Member.ANCHOR) || (a != null && a.state == State.PASSED)) {
            return BackendServer.fail(PASSED, "该手机号已通过主播认证");
        }
        if (a != null && a.state == State.REVIEWING) {
            return BackendServer.fail(REVIEWING, "该手机号的认证正在审核中");
        }
        if (owner != null && owner.id != me.id) {
            return BackendServer.fail("该手机号已被其他账号使用");
        }
        LoginRoutes login = server.area(LoginRoutes.class);
        String code = login == null ? null : login.code(mobile);
        if (code == null || !code.equals(r.param("verifyMsg"))) {
            return BackendServer.fail("验证码错误");
        }
        String password = r.param("password");
        if (password == null || password.length() != 6) {
            return BackendServer.fail("请输入6位密码");
        }
        String invitation = r.param("invitation");
        if (invitation != null && inviter(invitation) == null) {
            return BackendServer.fail(BAD_INVITATION, "邀请码错误");
        }
        a = new Attestation();
        a.mobile = mobile;
        a.password = password;
        a.invitation = invitation;
        a.memberId = me.id;
        attestations.put(mobile, a);
        return BackendServer.ok();
    }

    /**
     * The later steps, by the fields sent: photo; videoPage and video; realName, idCardNo and idCard;
     * idVideo (submits, with an invitation); none of them (submits, without one).
     */
    private Object authenAnchor(Request r) {
        Member me = r.caller();
        Attestation a = attestations.get(r.param("phone"));
        if (a == null || a.memberId != me.id) {
            return BackendServer.fail("请先完成手机认证");
        }
        if (a.state != State.PHONE) {
            return BackendServer.fail(a.state == State.REVIEWING ? "认证正在审核中" : "该手机号已通过主播认证");
        }
        if (r.has("photo")) {
            a.photo = r.param("photo");
        } else if (r.has("video")) {
            a.video = r.param("video");
            a.videoPage = r.param("videoPage");
        } else if (r.has("realName")) {
            if (r.param("idCardNo") == null || r.param("idCardNo").length() != 18 || r.param("idCard") == null) {
                return BackendServer.fail("身份信息不完整");
            }
            a.realName = r.param("realName");
            a.idCardNo = r.param("idCardNo");
            a.idCard = r.param("idCard");
        } else if (r.has("idVideo")) {
            if (a.realName == null) {
                return BackendServer.fail("请先完成身份认证");
            }
            a.idVideo = r.param("idVideo");
            a.state = State.REVIEWING;
        } else {
            if (a.photo == null || a.video == null) {
                return BackendServer.fail("请先上传照片和视频");
            }
            a.state = State.REVIEWING;
        }
        return BackendServer.ok();
    }

    /** A signature for the caller's uploads to COS. */
    private Object getTXCCosSig(Request r) {
        Member me = r.caller();
        SignInfo info = new SignInfo();
        info.sig = "cos-" + me.id + "-" + UUID.randomUUID().toString().replace("-", "");
        return BackendServer.ok(info);
    }

    // ---- helpers (under the server's lock) ----

    private List<Integer> followed(int follower) {
        return follows.computeIfAbsent(follower, id -> new ArrayList<>());
    }

    /** The caller, an anchor, who must be the one named. */
    private static Member anchorSelf(Request r, int named) {
        Member me = r.caller();
        if (me.type != Member.ANCHOR || named != me.id) {
            throw new BackendServer.Fail(BackendServer.FAIL, "无权操作");
        }
        return me;
    }

    private Member inviter(String invitation) {
        for (Member m : server.members()) {
            if (!m.banned && (String.valueOf(m.id).equals(invitation) || invitation.equals(m.mobile))) {
                return m;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** m as the anchor lists show it; its city is the place it last reported, else its hometown. */
    LivingInfo living(Member m) {
        LivingInfo a = new LivingInfo();
        a.memberId = m.id;
        a.nickname = m.nickname;
        a.photo = m.photo;
        LiveRoutes live = server.area(LiveRoutes.class);
        a.city = live == null || live.address(m.id) == null ? m.hometown : live.address(m.id);
        a.signature = m.signature == null ? "" : m.signature;
        a.displayVideo = m.displayVideo;
        a.video = m.video;
        a.videoPage = m.videoPage;
        a.titlePage = m.titlePage;
        a.price = m.price;
        return a;
    }
}
