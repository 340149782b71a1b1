/*
 * Paged responses expose their items through the abstract getRootData holder. getData,
 * getDataNonNull, isPagingHasMore and isValid all derive from it, so a null root means no data, no
 * further page and an invalid response.
 */
package com.caldelia.sheban.net.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.core.util.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表响应
 */
public abstract class BasePagingResponse<T> extends BaseResponse {

    @NonNull
    public List<T> getDataNonNull() {
        List<T> data = getData();
        // A missing list yields a fresh empty ArrayList on each call; it is not stored back.
        return data == null ? new ArrayList<T>() : data;
    }

    @Nullable
    public List<T> getData() {
        RootData<T> rootData = getRootData();
        return rootData == null ? null : rootData.getData();
    }

    public boolean isPagingHasMore() {
        // A null root counts as no more pages; otherwise the has_more int is read through
        // BoolFlags.isSet.
        return getRootData() != null && BoolFlags.isSet(getRootData().has_more);
    }

    @Override
    public boolean isValid() {
        return super.isValid() && getData() != null;
    }

    @Nullable
    public abstract RootData<T> getRootData();


    public static abstract class RootData<T> implements BaseModel {
        public int has_more;

        @Nullable
        public abstract List<T> getData();

    }

}
