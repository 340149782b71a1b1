// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), not served: command types the app reads.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_PAY_BY_WX = 5;
}
