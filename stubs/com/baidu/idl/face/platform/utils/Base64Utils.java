// Stand-in for Baidu face SDK utils (com.baidu.idl.face.platform.utils), not public: Base64 with
// android.util.Base64's flags (0 default, 2 no wrap).
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
