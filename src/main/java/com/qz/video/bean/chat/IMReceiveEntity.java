package com.qz.video.bean.chat;

/**
 * An IM message of unknown type, parsed from its JSON body: the module it belongs to and at most
 * one filled member per event.
 */
public class IMReceiveEntity {
    public String module;
    public UserCall user_call;
    public Object anchor_accept;
    public Object user_cancel;
    public Object anchor_refuse;
    public Object anchor_cancel;
    public Object user_run_out;
    public Object push_stop;
    public Object join_channel;
    public Object anchor_offline;
    public StopSolo stop_solo;
    public Object will_run_out_coin;
    public Object change_ticket_to_ecoin;
    public SlideMessage slide_message;
    public LiveRankMessage live_rank_message;
    public GiftStatusChange giftStatusChange;

    /** Someone calls the current user for a 1-to-1 chat. */
    public static class UserCall {
        private String mlId;
        private String user_name;
        private String user_logo;
        private String content;

        public String getMlId() {
            return mlId;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getContent() {
            return content;
        }
    }

    public static class StopSolo {
        public Object user;
    }

    public static class SlideMessage {
        public Object content;
    }

    public static class LiveRankMessage {
        public Long updateTime;
    }

    public static class GiftStatusChange {
        public boolean richManGiftShow;
        public boolean rechargeGiftShow;
    }
}
