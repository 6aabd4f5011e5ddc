/*
 * Backend stand-in (stands in for the app's server): the profile ("me") area. A member's view
 * (member/getUserInfo: the profile, whether the caller follows it, and the gifts it received, or
 * sent when it is no anchor), editing it (member/updateMemberInfo, and the anchor's price by
 * member/{price}/3/{id}/updateWorkParm), the follow and fan lists (member/favoriteAndFansList;
 * the follows themselves are HomeRoutes'), the albums (memberPhoto/uploadAlbum, albumList,
 * deletePhoto: type 1 photos, 2 private photos, 3 portraits), viewing and buying a locked photo
 * (memberPhoto/photoIsFree, payPhoto), and the dynamics: posts with one photo or one video,
 * public or private, with likes and comments (memberPhoto/uploadDynamic, getDynamicList,
 * myDynamic, getDynamicDetails, likedDynamic, commentDynamic, deleteDynamic).
 *
 * The rules: a private photo, and the photo of a private dynamic, is seen by its owner and by
 * whoever bought it (PHOTO_PRICE gold, or points for an anchor; the owner earns the points). Of a
 * portrait album the first FREE_PORTRAITS photos are free; the whole album is opened by a VIP
 * member, up to VIP_ALBUMS_A_DAY albums a day, or photo by photo by buying it. Edits take effect at
 * once (the app tells the user they are reviewed first).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileRoutes implements BackendServer.Area {
    /** Gold (points for an anchor) that a private photo costs. */
    public static final int PHOTO_PRICE = 10;
    /** Photos of one type a member may keep. */
    public static final int ALBUM_MAX = 48;
    /** Portraits anyone may see of an album. */
    public static final int FREE_PORTRAITS = 9;
    /** Portrait albums a VIP member may open a day. */
    public static final int VIP_ALBUMS_A_DAY = 3;
    /** Rows per page of the lists. */
    public static final int PAGE = 10;
    /** The anchor's price tiers and the rank each needs (PriceSelectorActivity). */
    private static final int[] PRICES = {0, 6, 10, 13, 16, 20, 23, 26, 30};
    private static final int[] PRICE_RANKS = {0, 1, 4, 8, 11, 15, 18, 20, 22};
    private static final String[] TEXT_FIELDS = {"nickname", "msignature", "nature", "height", "hometown", "photo",
            "titlePage", "videoPage", "video", "birthday", "age", "constellation"};

    /** member/getUserInfo's datas (the app's UserInfo). */
    static class UserInfo {
        Member userInfo;
        String op;
        Gifts gift = new Gifts();
    }

    /** Gifts by kind 1-8 (the app's UseGiftInfo). */
    static class Gifts {
        int gift1, gift2, gift3, gift4, gift5, gift6, gift7, gift8;

        void add(int giftId, int number) {
            switch (giftId) {
                case 1: gift1 += number; break;
                case 2: gift2 += number; break;
                case 3: gift3 += number; break;
                case 4: gift4 += number; break;
                case 5: gift5 += number; break;
                case 6: gift6 += number; break;
                case 7: gift7 += number; break;
                case 8: gift8 += number; break;
                default: break;
            }
        }
    }

    /** One album: a member's photos of one type. Albums and photos share one id sequence. */
    public static class Album {
        public int id;
        public int ownerId;
        public int type;
        public final List<Photo> photos = new ArrayList<>();
    }

    /** One photo of an album (the app's Photoselector: photoId is its album). */
    public static class Photo {
        public int id;
        public int photoId;
        public String photoUrl;
        public int visibility;
    }

    /** One dynamic as stored. */
    public static class Dynamic {
        public int id;
        public int memberId;
        public String content;
        /** "1" public, "2" private. */
        public String isPrivate;
        public String location;
        /** The photo, or the video's cover. */
        public String photoUrl;
        /** The video, when the dynamic is one. */
        public String video;
        public long createTime;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    /** A comment (the app's CommentInfo); memberId/memberNick name the member answered. */
    public static class Comment {
        public int commentator;
        public String commentatorName;
        public String content;
        public int memberId;
        public String memberNick;
        public String photo;
        public long createTime;
    }

    /** A dynamic as a viewer gets it (the app's DynamicInfo). */
    static class DynamicInfo {
        int id;
        int memberId;
        int memberType;
        String nickName;
        String photo;
        String content;
        String isPrivate;
        String location;
        long verifyTime;
        int liked;
        int commentNum;
        boolean vip;
        boolean like;
        List<Comment> commemtList;
        List<Liker> isLikePhotos;
        PhotoItem dynamicPhotoItem;
    }

    /** A liker's head (the app's DynamicLikeInfo). */
    static class Liker {
        int id;
        String photo;
    }

    /** A dynamic's photo or video (the app's DynamicPhotoItem); videoCover is the video. */
    static class PhotoItem {
        int id;
        String photoUrl;
        String videoCover;
        boolean visibity;
    }

    /** uploadAlbum's datas (the app's SendPhotoInfo). */
    static class SendPhotoInfo {
        Photo info;
    }

    private BackendServer server;
    private int lastId;
    /** Album or photo id -> album, and photo id -> photo. */
    private final Map<Integer, Album> albums = new HashMap<>();
    private final Map<Integer, Photo> photos = new HashMap<>();
    private final Map<Integer, Album> albumOfPhoto = new HashMap<>();
    /** "buyer/type/id" of every photo bought. */
    private final Set<String> bought = new HashSet<>();
    /** "viewer/yyyyMMdd" -> the portrait albums opened that day. */
    private final Map<String, Set<Integer>> opened = new HashMap<>();
    private final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    private int lastDynamicId;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.post("member/getUserInfo", this::getUserInfo);
        server.post("member/updateMemberInfo", this::updateMemberInfo);
        server.post("member/{price}/{type}/{memberId}/updateWorkParm", this::updateWorkParm);
        server.post("member/favoriteAndFansList", this::favoriteAndFansList);
        server.post("memberPhoto/uploadAlbum", this::uploadAlbum);
        server.post("memberPhoto/albumList", this::albumList);
        server.post("memberPhoto/deletePhoto", this::deletePhoto);
        server.post("memberPhoto/photoIsFree", this::photoIsFree);
        server.post("memberPhoto/payPhoto", this::payPhoto);
        server.post("memberPhoto/uploadDynamic", this::uploadDynamic);
        server.post("memberPhoto/getDynamicList", this::getDynamicList);
        server.post("memberPhoto/myDynamic", this::myDynamic);
        server.post("memberPhoto/getDynamicDetails", this::getDynamicDetails);
        server.post("memberPhoto/likedDynamic", this::likedDynamic);
        server.post("memberPhoto/commentDynamic", this::commentDynamic);
        server.post("memberPhoto/deleteDynamic", this::deleteDynamic);
    }

    // ---- for tests and the operator ----

    /** Adds a photo of that type to m's album, as uploadAlbum does. */
    public Photo addPhoto(Member m, int type, String url) {
        synchronized (server) {
            return add(m, type, url);
        }
    }

    /** Posts a dynamic of m as uploadDynamic does (video null: a photo); private with isPrivate "2". */
    public Dynamic post(Member m, String content, String isPrivate, String photoUrl, String video) {
        synchronized (server) {
            Dynamic d = new Dynamic();
            d.id = ++lastDynamicId;
            d.memberId = m.id;
            d.content = content;
            d.isPrivate = isPrivate;
            d.photoUrl = photoUrl;
            d.video = video;
            d.createTime = System.currentTimeMillis();
            dynamics.put(d.id, d);
            return d;
        }
    }

    /** m's dynamics, the latest first. */
    public List<Dynamic> dynamicsOf(int memberId) {
        synchronized (server) {
            List<Dynamic> list = new ArrayList<>();
            for (Dynamic d : dynamics.values()) {
                if (d.memberId == memberId) {
                    list.add(0, d);
                }
            }
            return list;
        }
    }

    /** m's album of that type (its photos in order), empty when there is none. */
    public List<Photo> album(int memberId, int type) {
        synchronized (server) {
            Album a = findAlbum(memberId, type);
            return a == null ? new ArrayList<Photo>() : new ArrayList<>(a.photos);
        }
    }

    // ---- members ----

    /** The profile of anchorId (else of memberId), seen by the caller. */
    private Object getUserInfo(Request r) {
        Member me = r.caller();
        Member m = server.member(r.has("anchorId") ? r.intParam("anchorId", 0) : r.intParam("memberId", 0));
        if (m == null) {
            return BackendServer.fail("用户不存在");
        }
        UserInfo info = new UserInfo();
        info.userInfo = m.view();
        HomeRoutes home = server.area(HomeRoutes.class);
        info.op = home != null && home.follows(me.id, m.id) ? "1" : "0";
        ImRoutes im = server.area(ImRoutes.class);
        if (im != null) {
            // Gift ids run 1, 2, ... with none removed.
            for (long id = 1; im.gift(id) != null; id++) {
                ImRoutes.Gift g = im.gift(id);
                boolean given = "2".equals(g.type) || g.accepted;
                if (given && (m.type == Member.ANCHOR ? g.toId == m.id : g.fromId == m.id)) {
                    info.gift.add(g.giftId, g.number);
                }
            }
        }
        return BackendServer.ok(info);
    }

    /** Sets the fields sent (the caller's own); msignature is the signature. */
    private Object updateMemberInfo(Request r) {
        Member me = r.caller();
        if (r.intParam("id", -1) != me.id) {
            return BackendServer.fail("无权修改");
        }
        for (String key : TEXT_FIELDS) {
            if (r.has(key) && r.param(key).trim().isEmpty()) {
                return BackendServer.fail("内容不能为空");
            }
        }
        if (r.has("nickname") && r.param("nickname").trim().length() > 8) {
            return BackendServer.fail("昵称最多8个字");
        }
        if (r.has("msignature") && r.param("msignature").trim().length() > 16) {
            return BackendServer.fail("签名最多16个字");
        }
        if (r.has("nature") && r.param("nature").trim().length() > 16) {
            return BackendServer.fail("性格最多16个字");
        }
        if (r.has("height") && !r.param("height").trim().matches("[1-2][0-9]{2}")) {
            return BackendServer.fail("请输入正确的身高（100-299cm）");
        }
        if (r.has("birthday") && !validDate(r.param("birthday"))) {
            return BackendServer.fail("生日不正确");
        }
        for (String key : new String[]{"receiveMsg", "displayVideo"}) {
            if (r.has(key) && !r.param(key).matches("[01]")) {
                return BackendServer.fail("参数错误");
            }
        }
        if ("1".equals(r.param("displayVideo")) && me.video == null && !r.has("video")) {
            return BackendServer.fail("你还没有上传视频");
        }
        if ("0".equals(r.param("displayVideo")) && me.titlePage == null && !r.has("titlePage")) {
            return BackendServer.fail("你还没有上传封面");
        }
        if (r.has("nickname")) me.nickname = r.param("nickname").trim();
        if (r.has("msignature")) me.msignature = me.signature = r.param("msignature").trim();
        if (r.has("nature")) me.nature = r.param("nature").trim();
        if (r.has("proudParts")) me.proud_parts = r.param("proudParts").trim();
        if (r.has("height")) me.height = r.param("height").trim();
        if (r.has("hometown")) me.hometown = r.param("hometown");
        if (r.has("photo")) me.photo = r.param("photo");
        if (r.has("titlePage")) me.titlePage = r.param("titlePage");
        if (r.has("videoPage")) me.videoPage = r.param("videoPage");
        if (r.has("video")) me.video = r.param("video");
        if (r.has("birthday")) me.birthday = r.param("birthday");
        if (r.has("age")) me.age = r.param("age");
        if (r.has("constellation")) me.constellation = r.param("constellation");
        if (r.has("receiveMsg")) me.receiveMsg = r.intParam("receiveMsg", 0);
        if (r.has("displayVideo")) me.displayVideo = r.param("displayVideo");
        return BackendServer.ok();
    }

    private static boolean validDate(String s) {
        String[] p = s.split("-");
        if (p.length != 3) {
            return false;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            return f.parse(s).before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /** type 3: the anchor's price a minute, one of the tiers its rank has reached. */
    private Object updateWorkParm(Request r) {
        Member me = r.caller();
        if (r.intParam("memberId", -1) != me.id || me.type != Member.ANCHOR) {
            return BackendServer.fail("无权修改");
        }
        if (r.intParam("type", 0) != 3) {
            return BackendServer.fail("参数错误");
        }
        int price = r.intParam("price", -1);
        int tier = Arrays.binarySearch(PRICES, price);
        if (tier < 0) {
            return BackendServer.fail("价格不正确");
        }
        if (me.rank < PRICE_RANKS[tier]) {
            return BackendServer.fail("等级不够，不能设置这个价格");
        }
        me.price = String.valueOf(price);
        return BackendServer.ok();
    }

    /** type 1: the members memberId follows; 2: its fans; the latest first, a page of them. */
    private Object favoriteAndFansList(Request r) {
        Member me = r.caller();
        int of = r.intParam("memberId", me.id);
        boolean fans = "2".equals(r.param("type"));
        HomeRoutes home = server.area(HomeRoutes.class);
        List<Member> list = new ArrayList<>();
        for (Member m : server.members()) {
            if (m.id != of && home != null && (fans ? home.follows(m.id, of) : home.follows(of, m.id))) {
                list.add(0, m.view());
            }
        }
        return BackendServer.ok(page(list, r.intParam("pageIndex", 1)));
    }

    // ---- albums ----

    private Object uploadAlbum(Request r) {
        Member me = r.caller();
        int type = r.intParam("type", 0);
        String url = r.param("photoUrl");
        if (url == null || url.trim().isEmpty()) {
            return BackendServer.fail("请选择照片");
        }
        if (type < 1 || type > 3) {
            return BackendServer.fail("参数错误");
        }
        if (type == 3 && me.type != Member.ANCHOR) {
            return BackendServer.fail("只有主播可以上传写真");
        }
        Album a = findAlbum(me.id, type);
        if (a != null && a.photos.size() >= ALBUM_MAX) {
            return BackendServer.fail("最多上传" + ALBUM_MAX + "张照片");
        }
        SendPhotoInfo info = new SendPhotoInfo();
        info.info = view(add(me, type, url), me);
        return BackendServer.ok(info);
    }

    /** anchorId's photos of the type; visibility 1 for each the caller may see. */
    private Object albumList(Request r) {
        Member me = r.caller();
        Album a = findAlbum(r.intParam("anchorId", 0), r.intParam("type", 0));
        List<Photo> list = new ArrayList<>();
        if (a != null) {
            for (Photo p : a.photos) {
                list.add(view(p, me));
            }
        }
        return BackendServer.ok(list);
    }

    private Object deletePhoto(Request r) {
        Member me = r.caller();
        List<Photo> gone = new ArrayList<>();
        for (String s : (r.param("photoIds") == null ? "" : r.param("photoIds")).split(",")) {
            Photo p;
            try {
                p = photos.get(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                p = null;
            }
            if (p == null || albumOfPhoto.get(p.id).ownerId != me.id) {
                return BackendServer.fail("照片不存在");
            }
            gone.add(p);
        }
        for (Photo p : gone) {
            Album a = albumOfPhoto.remove(p.id);
            a.photos.remove(p);
            photos.remove(p.id);
            syncMap(me, a);
        }
        return BackendServer.ok();
    }

    /** OK when the caller may see the photo (type 1-3: an album photo or, with 3, an album; 4: a dynamic's). */
    private Object photoIsFree(Request r) {
        Member me = r.caller();
        int type = r.intParam("type", 0);
        int id = r.intParam("photoId", 0);
        if (type == 4) {
            Dynamic d = dynamics.get(id);
            if (d == null) {
                return BackendServer.fail("动态不存在");
            }
            return canSee(me, d) ? BackendServer.ok() : BackendServer.fail("私密内容，购买后可查看");
        }
        Album album = albums.get(id);
        if (type == 3 && album != null) {
            // The whole portrait album.
            return openAlbum(me, album) ? BackendServer.ok() : portraitRefusal(me);
        }
        Photo p = photos.get(id);
        if (p == null) {
            return BackendServer.fail("照片不存在");
        }
        if (canSee(me, p)) {
            return BackendServer.ok();
        }
        Album a = albumOfPhoto.get(p.id);
        if (a.type == 3) {
            return openAlbum(me, a) ? BackendServer.ok() : portraitRefusal(me);
        }
        return BackendServer.fail("私密照片，购买后可查看");
    }

    private Object portraitRefusal(Member me) {
        return BackendServer.fail(me.view().vip ? "今天可查看的写真集已用完" : "开通VIP即可查看全部写真");
    }

    /** Buys a photo of anchorId (type 1-3 an album photo, 4 a dynamic's). */
    private Object payPhoto(Request r) {
        Member me = r.caller();
        int type = r.intParam("type", 0);
        int id = r.intParam("photoId", 0);
        int ownerId;
        boolean free;
        if (type == 4) {
            Dynamic d = dynamics.get(id);
            if (d == null) {
                return BackendServer.fail("动态不存在");
            }
            ownerId = d.memberId;
            free = canSee(me, d);
        } else {
            Photo p = photos.get(id);
            if (p == null || albumOfPhoto.get(id).type != type) {
                return BackendServer.fail("照片不存在");
            }
            ownerId = albumOfPhoto.get(id).ownerId;
            free = canSee(me, p);
        }
        if (ownerId != r.intParam("anchorId", 0)) {
            return BackendServer.fail("照片不存在");
        }
        if (free) {
            return BackendServer.ok();
        }
        Member owner = server.member(ownerId);
        MoneyRoutes money = server.area(MoneyRoutes.class);
        int billType = type == 4 ? MoneyRoutes.DYNAMIC : MoneyRoutes.PRIVATE_PHOTO;
        if (me.type == Member.ANCHOR) {
            if (me.integral < PHOTO_PRICE) {
                return BackendServer.fail("积分不足");
            }
            me.integral -= PHOTO_PRICE;
            money.bill(me, billType, 0, -PHOTO_PRICE);
        } else {
            if (me.money < PHOTO_PRICE) {
                return BackendServer.fail("金币不足，请充值");
            }
            money.spend(me, billType, PHOTO_PRICE);
        }
        money.earn(owner, billType, PHOTO_PRICE);
        bought.add(me.id + "/" + type + "/" + id);
        return BackendServer.ok();
    }

    // ---- dynamics ----

    private Object uploadDynamic(Request r) {
        Member me = r.caller();
        String photos = r.param("photos");
        String type = r.param("type");
        if (photos == null || photos.trim().isEmpty()) {
            return BackendServer.fail("请添加动态图片");
        }
        String photo = photos;
        String video = null;
        if ("2".equals(type)) {
            // "cover,video"
            String[] parts = photos.split(",");
            if (parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
                return BackendServer.fail("视频上传不完整");
            }
            photo = parts[0];
            video = parts[1];
        } else if (!"1".equals(type)) {
            return BackendServer.fail("参数错误");
        }
        post(me, r.param("content"), "2".equals(r.param("isPrivate")) ? "2" : "1", photo, video).location = r.param("location");
        return BackendServer.ok();
    }

    /** Everyone's dynamics, the latest first; the viewer is memberId (no token is sent). */
    private Object getDynamicList(Request r) {
        Member me = server.member(r.intParam("memberId", 0));
        List<DynamicInfo> list = new ArrayList<>();
        for (Dynamic d : page(latestFirst(0), r.intParam("pageIndex", 1))) {
            list.add(view(d, me, false));
        }
        return BackendServer.ok(list);
    }

    private Object myDynamic(Request r) {
        Member me = r.caller();
        List<DynamicInfo> list = new ArrayList<>();
        for (Dynamic d : page(latestFirst(r.intParam("anchorId", -1)), r.intParam("pageIndex", 1))) {
            list.add(view(d, me, false));
        }
        return BackendServer.ok(list);
    }

    private Object getDynamicDetails(Request r) {
        Member me = r.caller();
        Dynamic d = dynamics.get(r.intParam("dynamicId", 0));
        return d == null ? BackendServer.fail("动态不存在") : BackendServer.ok(view(d, me, true));
    }

    /** op 1 likes, 0 takes the like back. */
    private Object likedDynamic(Request r) {
        Member me = r.caller();
        Dynamic d = dynamics.get(r.intParam("dynamicId", 0));
        if (d == null) {
            return BackendServer.fail("动态不存在");
        }
        if ("1".equals(r.param("op"))) {
            if (!d.likes.add(me.id)) {
                return BackendServer.fail("已经赞过了");
            }
        } else if (!d.likes.remove(me.id)) {
            return BackendServer.fail("还没有赞过");
        }
        return BackendServer.ok();
    }

    /** A comment by the caller; with memberNick it answers that member. */
    private Object commentDynamic(Request r) {
        Member me = r.caller();
        Dynamic d = dynamics.get(r.intParam("dynamicId", 0));
        if (d == null) {
            return BackendServer.fail("动态不存在");
        }
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return BackendServer.fail("评论内容不能为空");
        }
        Comment c = new Comment();
        c.commentator = me.id;
        c.commentatorName = me.nickname;
        c.photo = me.photo;
        c.content = content;
        c.memberNick = r.param("memberNick");
        c.memberId = c.memberNick == null ? 0 : r.intParam("memberId", 0);
        c.createTime = System.currentTimeMillis();
        d.comments.add(c);
        return BackendServer.ok();
    }

    private Object deleteDynamic(Request r) {
        Member me = r.caller();
        Dynamic d = dynamics.get(r.intParam("dynamicId", 0));
        if (d == null) {
            return BackendServer.fail("动态不存在");
        }
        if (d.memberId != me.id) {
            return BackendServer.fail("只能删除自己的动态");
        }
        dynamics.remove(d.id);
        return BackendServer.ok();
    }

    // ---- helpers (under the server's lock) ----

    private Album findAlbum(int ownerId, int type) {
        for (Album a : albums.values()) {
            if (a.ownerId == ownerId && a.type == type) {
                return a;
            }
        }
        return null;
    }

    private Photo add(Member m, int type, String url) {
        Album a = findAlbum(m.id, type);
        if (a == null) {
            a = new Album();
            a.id = ++lastId;
            a.ownerId = m.id;
            a.type = type;
            albums.put(a.id, a);
        }
        Photo p = new Photo();
        p.id = ++lastId;
        p.photoId = a.id;
        p.photoUrl = url;
        p.visibility = 1;
        a.photos.add(p);
        photos.put(p.id, p);
        albumOfPhoto.put(p.id, a);
        syncMap(m, a);
        return p;
    }

    /** The member's map (the photo lists a profile shows) follows its albums. */
    private static void syncMap(Member m, Album a) {
        List<String> urls = a.type == 1 ? m.map.photo1 : a.type == 2 ? m.map.photo2 : m.map.photo3;
        urls.clear();
        for (Photo p : a.photos) {
            urls.add(p.photoUrl);
        }
    }

    private boolean canSee(Member me, Photo p) {
        Album a = albumOfPhoto.get(p.id);
        return a.ownerId == me.id || a.type == 1 || bought.contains(me.id + "/" + a.type + "/" + p.id)
                || (a.type == 3 && (a.photos.indexOf(p) < FREE_PORTRAITS || opened(me, a)));
    }

    private boolean canSee(Member me, Dynamic d) {
        return me != null && (d.memberId == me.id || bought.contains(me.id + "/4/" + d.id)) || "1".equals(d.isPrivate);
    }

    private Set<Integer> openedToday(Member me) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return opened.computeIfAbsent(me.id + "/" + day, k -> new HashSet<>());
    }

    private boolean opened(Member me, Album a) {
        return openedToday(me).contains(a.id);
    }

    /** Opens a portrait album to a VIP member within the day's albums; true when it is open to me. */
    private boolean openAlbum(Member me, Album a) {
        if (a.ownerId == me.id || opened(me, a)) {
            return true;
        }
        Set<Integer> today = openedToday(me);
        if (!me.view().vip || today.size() >= VIP_ALBUMS_A_DAY) {
            return false;
        }
        today.add(a.id);
        return true;
    }

    private Photo view(Photo p, Member viewer) {
        Photo v = new Photo();
        v.id = p.id;
        v.photoId = p.photoId;
        v.photoUrl = p.photoUrl;
        v.visibility = canSee(viewer, p) ? 1 : 0;
        return v;
    }

    /** The dynamics of memberId (0: everyone's), the latest first. */
    private List<Dynamic> latestFirst(int memberId) {
        List<Dynamic> list = new ArrayList<>();
        for (Dynamic d : dynamics.values()) {
            Member poster = server.member(d.memberId);
            if ((memberId == 0 || d.memberId == memberId) && poster != null && !poster.banned) {
                list.add(0, d);
            }
        }
        return list;
    }

    private DynamicInfo view(Dynamic d, Member viewer, boolean likers) {
        Member poster = server.member(d.memberId).view();
        DynamicInfo v = new DynamicInfo();
        v.id = d.id;
        v.memberId = d.memberId;
        v.memberType = poster.type;
        v.nickName = poster.nickname;
        v.photo = poster.photo;
        v.vip = poster.vip;
        v.content = d.content;
        v.isPrivate = d.isPrivate;
        v.location = d.location;
        v.verifyTime = d.createTime;
        v.liked = d.likes.size();
        v.like = viewer != null && d.likes.contains(viewer.id);
        v.commentNum = d.comments.size();
        v.commemtList = new ArrayList<>(d.comments);
        if (likers) {
            v.isLikePhotos = new ArrayList<>();
            for (int id : d.likes) {
                Liker l = new Liker();
                l.id = id;
                l.photo = server.member(id) == null ? null : server.member(id).photo;
                v.isLikePhotos.add(l);
            }
        }
        PhotoItem item = new PhotoItem();
        item.id = d.id;
        item.photoUrl = d.photoUrl;
        item.videoCover = d.video;
        item.visibity = canSee(viewer, d);
        v.dynamicPhotoItem = item;
        return v;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }
}
