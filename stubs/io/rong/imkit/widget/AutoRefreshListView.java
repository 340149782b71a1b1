// Stand-in for Rong IMKit (io.rong.imkit.widget.AutoRefreshListView): the chat's message list, a
// ListView (the kit's pull-to-load-older is not carried).
package io.rong.imkit.widget;

import android.content.Context;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {
    public AutoRefreshListView(Context context) { super(context); }
}
