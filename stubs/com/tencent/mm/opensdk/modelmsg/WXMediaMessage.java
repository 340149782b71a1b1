// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not served: a message to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    /** What the message carries (a web page, ...). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
