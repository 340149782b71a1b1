// Stand-in for Baidu face SDK statistics (com.baidu.aip.face.stat.Ast), not public: counts the
// hits it is told of and logs them; nothing is uploaded.
package com.baidu.aip.face.stat;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Ast {
    private static final Ast instance = new Ast();
    private final Map<String, Integer> hits = new HashMap<>();

    public static Ast getInstance() {
        return instance;
    }

    public synchronized void faceHit(String tag) {
        Integer count = hits.get(tag);
        hits.put(tag, count == null ? 1 : count + 1);
        Log.i("Ast", "faceHit " + tag + " x" + hits.get(tag));
    }
}
