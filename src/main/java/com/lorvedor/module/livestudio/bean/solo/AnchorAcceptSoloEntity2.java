/*
 * Moves an accepted call between screens as a Parcelable. writeToParcel flattens all fifteen
 * fields in one fixed order, and CREATOR rebuilds the object through the Parcel constructor, which
 * reads them back in that same order. Everything else is plain getters and setters, so a copy
 * built by hand comes from the no-arg constructor plus setters.
 */
package com.lorvedor.module.livestudio.bean.solo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A 1-to-1 call that was accepted: the media channel (channel id and token), the chat socket
 * (chatIp:chatPort), the stream push url, the price per minute and both sides' names. Handed to
 * the call room as the Parcelable extra "data".
 */
public class AnchorAcceptSoloEntity2 implements Parcelable {
    private String soloId;
    private String name;
    private String clientName;
    private String vid;
    private String channelId;
    private String token;
    private String chatIp;
    private int chatPort;
    private String pushUrl;
    private String logoUrl;
    private int price;
    private int type;
    private int useTicket;
    private boolean anchor;
    private boolean followed;

    /**
     * Used when the object is filled through the setters instead of from a Parcel.
     */
    public AnchorAcceptSoloEntity2() {
    }

    /**
     * Each read must mirror writeToParcel field for field. Moving or adding a field on one side
     * only shifts every later value; for example, reading price before logoUrl would take
     * logoUrl's bytes as the int.
     */
    protected AnchorAcceptSoloEntity2(Parcel in) {
        soloId = in.readString();
        name = in.readString();
        clientName = in.readString();
        vid = in.readString();
        channelId = in.readString();
        token = in.readString();
        chatIp = in.readString();
        // chatPort is the one int among the leading strings, so its place in the sequence has to
        // match the writer exactly.
        chatPort = in.readInt();
        pushUrl = in.readString();
        logoUrl = in.readString();
        price = in.readInt();
        type = in.readInt();
        useTicket = in.readInt();
        // Booleans travel as one byte: true is written as 1, and any non-zero byte reads back as
        // true.
        anchor = in.readByte() != 0;
        followed = in.readByte() != 0;
    }

    /**
     * Strings may be null here: writeString carries a null and readString returns it, so unset
     * fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(soloId);
        dest.writeString(name);
        dest.writeString(clientName);
        dest.writeString(vid);
        dest.writeString(channelId);
        dest.writeString(token);
        dest.writeString(chatIp);
        dest.writeInt(chatPort);
        dest.writeString(pushUrl);
        dest.writeString(logoUrl);
        dest.writeInt(price);
        dest.writeInt(type);
        dest.writeInt(useTicket);
        dest.writeByte((byte) (anchor ? 1 : 0));
        dest.writeByte((byte) (followed ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild the object on the
     * receiving side.
     */
    public static final Creator<AnchorAcceptSoloEntity2> CREATOR = new Creator<AnchorAcceptSoloEntity2>() {
        @Override
        public AnchorAcceptSoloEntity2 createFromParcel(Parcel in) {
            return new AnchorAcceptSoloEntity2(in);
        }

        @Override
        public AnchorAcceptSoloEntity2[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new AnchorAcceptSoloEntity2[size];
        }
    };

    public String getSoloId() { return soloId; }
    public void setSoloId(String soloId) { this.soloId = soloId; }
    /** The anchor's user name. */
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The caller's user name. */
    public String getClientName() { return clientName; }
    public void setClientName(String clientName) { this.clientName = clientName; }
    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getChatIp() { return chatIp; }
    public void setChatIp(String chatIp) { this.chatIp = chatIp; }
    public int getChatPort() { return chatPort; }
    public void setChatPort(int chatPort) { this.chatPort = chatPort; }
    public String getPushUrl() { return pushUrl; }
    public void setPushUrl(String pushUrl) { this.pushUrl = pushUrl; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    /** Coins per minute. */
    public int getPrice() { return price; }
    /**
     * Stored as an int, so a price is a whole number of coins per minute.
     */
    public void setPrice(int price) { this.price = price; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /** 1 when the caller pays with a call ticket. */
    public int getUseTicket() { return useTicket; }
    public void setUseTicket(int useTicket) { this.useTicket = useTicket; }
    /** True on the anchor's side of the call. */
    public boolean isAnchor() { return anchor; }
    public void setAnchor(boolean anchor) { this.anchor = anchor; }
    public boolean isFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
}
