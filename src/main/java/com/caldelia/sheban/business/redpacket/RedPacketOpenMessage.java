/*
 * Chat message content that carries a red packet id and a text. It is serialized as UTF-8 JSON by
 * encode and rebuilt by the byte-array constructor. It is also written to and read from a Parcel,
 * and writeToParcel and the Parcel constructor must keep the same field order.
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
        value = "CR:RedPackageGetMsg",
        flag = 3)
public final class RedPacketOpenMessage extends MessageContent {
    private String redPackageID;
    private String content;

    public String getContent() {
        return content;
    }

    public String getRedPackageID() {
        return redPackageID;
    }

    @Override
    public byte[] encode() {
        String data = null;
        JSONObject jsonObj = new JSONObject();
        try {
            // Null fields are left out rather than written as JSON null, so decoding gives null
            // for them again.
            if (redPackageID != null) {
                jsonObj.put("redPackageID", redPackageID);
            }
            if (content != null) {
                jsonObj.put("content", content);
            }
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
     * Missing keys leave their field null: {"redPackageID":"7"} yields id "7" and null content. A
     * JSONException is swallowed, leaving whatever had been read.
     */
    public RedPacketOpenMessage(byte[] data) {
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
        } catch (JSONException e) {

        }

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the id first and then the content, so this order must stay.
        ParcelUtils.writeToParcel(dest, redPackageID);
        ParcelUtils.writeToParcel(dest, content);
    }
    protected RedPacketOpenMessage(Parcel in) {
        redPackageID = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
    }
    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RedPacketOpenMessage> CREATOR = new RedPacketOpenMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
