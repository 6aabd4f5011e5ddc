/*
 * Backend stand-in (stands in for the app's server): one member as the server keeps it. The
 * serialized fields are the app's MemberInfo (the JSON of every reply that carries a member);
 * the transient ones are the server's own (login, ban, agent).
 */
package backend;

import java.util.ArrayList;
import java.util.List;

public class Member {
    public static final int GUEST = 0;
    public static final int PHONE = 1;
    public static final int ANCHOR = 2;

    public int id;
    /** 0 guest, 1 phone member, 2 anchor. */
    public int type;
    public String nickname;
    public String photo;
    /** "1" male, "2" female. */
    public String sex;
    public String age;
    public String birthday;
    public String constellation;
    public String height;
    public String hometown;
    public String nature;
    public String msignature;
    public String signature;
    public String proud_parts;
    public String titlePage;
    public String video;
    public String videoPage;
    /** "1": the profile shows the video, else the title page. */
    public String displayVideo = "0";
    public String liveType;
    public String price = "0";
    public String fans = "0";
    /** VIP until this time (ms, as text); null when never VIP (the app then shows no date). */
    public String vipEndTime;
    /** VIP level. */
    public int rank;
    public int receiveMsg;
    public int money;
    public int integral;
    public int loyal;
    public int idol;
    public int charm;
    public int wealth;
    public int points;
    public long createTime;
    /** Derived from vipEndTime each time the member is sent (see view()). */
    public boolean vip;
    public Photos map = new Photos();

    public transient String mobile;
    public transient String password;
    public transient boolean banned;
    public transient String agentId;
    public transient String channel;
    /** When the member last reported being online (ms), 0 if never. */
    public transient long onlineTime;

    /** The member's album lists (photo1 public, photo2 privacy photos, photo3 portraits). */
    public static class Photos {
        public List<String> photo1 = new ArrayList<>();
        public List<String> photo2 = new ArrayList<>();
        public List<String> photo3 = new ArrayList<>();
    }

    /** This member, with its derived fields brought up to date, ready to be sent. */
    public Member view() {
        long end = 0;
        try {
            end = Long.parseLong(vipEndTime);
        } catch (NumberFormatException ignored) {
        }
        vip = end > System.currentTimeMillis();
        return this;
    }
}
