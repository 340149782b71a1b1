/*
 * Parcelable creator for RedPacketSendMessage; it builds instances through the message's Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.caldelia.sheban.business.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

final class RedPacketSendMessageCreator implements Parcelable.Creator<RedPacketSendMessage> {
    @Override
    public RedPacketSendMessage createFromParcel(Parcel source) {
        return new RedPacketSendMessage(source);
    }

    @Override
    public RedPacketSendMessage[] newArray(int size) {
        return new RedPacketSendMessage[size];
    }
}
