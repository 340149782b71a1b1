/*
 * Parcelable creator for RedPacketOpenMessage; it delegates to the message's Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.caldelia.sheban.business.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

final class RedPacketOpenMessageCreator implements Parcelable.Creator<RedPacketOpenMessage> {
    @Override
    public RedPacketOpenMessage createFromParcel(Parcel source) {
        return new RedPacketOpenMessage(source);
    }

    @Override
    public RedPacketOpenMessage[] newArray(int size) {
        return new RedPacketOpenMessage[size];
    }
}
