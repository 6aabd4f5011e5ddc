package com.cyveno.chuangshangreliao.im.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

/**
 * Reply of a chat gift (member/giveChat): datas.info is the stored gift record.
 */
public class GiftEntity extends BaseEntity {
    private GiftData datas;

    public GiftData getDatas() {
        return datas;
    }

    public void setDatas(GiftData datas) {
        this.datas = datas;
    }

    public static class GiftData {
        private GiftRecord info;

        public GiftRecord getInfo() {
            return info;
        }

        public void setInfo(GiftRecord info) {
            this.info = info;
        }
    }

    /**
     * A gift given: its record id and the gift kind (0 when nothing was given).
     */
    public static class GiftRecord {
        private long id;
        private int giftId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }
    }
}
