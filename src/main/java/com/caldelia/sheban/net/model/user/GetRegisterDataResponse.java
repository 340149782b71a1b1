/*
 * Option lists for the registration and profile forms: dating types, work and label choices split
 * by sex, single status, report reasons, and broadcast labels and themes. Each choice list holds
 * Type items made of an id and a display name.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.core.util.BaseModel;
import com.caldelia.sheban.net.model.BaseResponse;

import java.util.List;

/**
 * 获取注册数据
 */
public final class GetRegisterDataResponse extends BaseResponse {
    public Data data;

    /**
     * Valid only when the base check passes, data exists and all seven Type lists are non-null;
     * the four broadcast string lists are not checked. Empty lists pass because only null is
     * tested, but if report_data alone is null the result is false.
     */
    @Override
    public boolean isValid() {
        if (super.isValid() && data != null) {
            return data.date_type_data != null
                    && data.male_work_data != null
                    && data.female_work_data != null
                    && data.female_label_data != null
                    && data.male_label_data != null
                    && data.is_single_data != null
                    && data.report_data != null;
        }
        return false;
    }

    public static final class Data implements BaseModel {
        /**
         * 约会类型
         */
        public List<Type> date_type_data;

        /**
         * 男生工作数据
         */
        public List<Type> male_work_data;

        /**
         * 女生工作数据
         */
        public List<Type> female_work_data;

        /**
         * 女生认识标签知道词条
         */
        public List<Type> female_label_data;

        /**
         * 男生认识标签知道词条
         */
        public List<Type> male_label_data;

        /**
         * 情感状态选择
         */
        public List<Type> is_single_data;

        /**
         * 举报用户选择
         */
        public List<Type> report_data;

        public List<String> broadcast_label_male;
        public List<String> broadcast_label_female;
        public List<String> broadcast_theme_male;
        public List<String> broadcast_theme_female;

        public static final class Type implements BaseModel {
            public int type_id;
            public String type_name;
        }
    }
}
