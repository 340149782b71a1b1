/*
 * Payment status query response whose result int is compared with the QueryResult codes.
 */
package com.caldelia.sheban.net.model.thirdparty;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class QueryOrderResponse extends BaseResponse {
    public Data data;

    public static final class Data implements BaseModel {
        public int result;

        /**
         * SOURCE retention keeps the annotation out of class files; its int members are implicitly
         * public static final constants: 0, 1 and -1.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface QueryResult {
            int NOT_PAID = 0;
            int PAID = 1;
            int FAILED = -1;
        }
    }
}
