/*
 * Chat message content for a sent red packet, holding its id, its text and an integer status. It
 * encodes to UTF-8 JSON and decodes through the byte-array constructor. It separately writes to
 * and reads from a Parcel, with the same field order on both sides.
 */
package com.caldelia.sheban.business.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(
        value = "CR:RedPackageMsg",
        flag = 3)
public final class RedPacketSendMessage extends MessageContent {
    private String redPackageID;
    private String content;
    private int status;

    public String getContent() {
        return content;
    }

    public String getRedPackageID() {
        return redPackageID;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public byte[] encode() {
        String data = null;
        JSONObject jsonObj = new JSONObject();
        try {
            if (redPackageID != null) {
                jsonObj.put("redPackageID", redPackageID);
            }
            if (content != null) {
                jsonObj.put("content", content);
            }
            // status is always written, unlike the two strings, which are skipped when null.
            jsonObj.put("status", status);
        } catch (JSONException e) {
        }
        try {
            data = jsonObj.toString();
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    /**
     * Missing keys keep their defaults: {"content":"hi"} gives a null id, content "hi" and status
     * 0.
     */
    public RedPacketSendMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("redPackageID")) {
                redPackageID = jsonObj.optString("redPackageID");
            }
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
            if (jsonObj.has("status")) {
                // optInt returns 0 when the value cannot be read as a number.
                status = jsonObj.optInt("status");
            }
        } catch (JSONException e) {

        }

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, redPackageID);
        ParcelUtils.writeToParcel(dest, content);
        // The Parcel constructor reads the id, the content and then the status, so this order must
        // stay.
        ParcelUtils.writeToParcel(dest, status);
    }
    protected RedPacketSendMessage(Parcel in) {
        redPackageID = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        status = ParcelUtils.readIntFromParcel(in);
    }
    public static final Parcelable.Creator<RedPacketSendMessage> CREATOR = new RedPacketSendMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
