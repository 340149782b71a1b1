/*
 * Singleton of option tables for profile fields, each mapping a stored key to display text. Ages,
 * heights, weights, bust sizes, letters, pay types and older ages are built in the constructor.
 * The work types, single status, date types, labels, report reasons and broadcast lists stay empty
 * or null until applyRegisterData fills them from a server response. showPrivacy stays false until
 * applyPrivacy. The tables are final and refilled in place, so any code holding a map reference
 * sees each update. Lookup methods turn a stored key into text with a fallback, and the join
 * helpers build display strings.
 */
package com.caldelia.sheban.userinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.common.GetShowPrivacyResponse;
import com.caldelia.sheban.net.model.user.GetRegisterDataResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 个人资料选项
 */
public final class ProfileOptions {

    /**
     * Created lazily on the first getInstance() call.
     */
    private static ProfileOptions instance;

    /**
     * 年龄
     */
    public final LinkedHashMap<Integer, String> ages = new LinkedHashMap<>();

    /**
     * 女职业
     */
    public final LinkedHashMap<Integer, String> femaleWorkTypes;

    /**
     * 身高
     */
    public final LinkedHashMap<Integer, String> heights;

    /**
     * 体重
     */
    public final LinkedHashMap<Integer, String> weights;

    /**
     * 胸罩
     */
    public final LinkedHashMap<Integer, String> bustSizes;

    /**
     * Letters A to G, each keyed by itself.
     */
    public final LinkedHashMap<String, String> letterOptions;

    /**
     * Empty until applyRegisterData copies is_single_data into it.
     */
    public final LinkedHashMap<Integer, String> femaleSingleStatus;

    /**
     * Insertion order matters, because toDateTypeIndexes reports positions in this map's values.
     */
    public final LinkedHashMap<Integer, String> dateTypes;

    /**
     * Keys equal their labels, so the stored value is also the display text.
     */
    public final LinkedHashMap<String, String> payTypes;

    public final LinkedHashMap<Integer, String> femaleLabels;

    public final LinkedHashMap<Integer, String> olderAges;

    public final LinkedHashMap<Integer, String> maleWorkTypes;

    public final LinkedHashMap<Integer, String> maleLabels;

    /**
     * 举报理由
     */
    public final List<GetRegisterDataResponse.Data.Type> reportReasons;

    /**
     * 场次主题
     */
    public List<String> maleBroadcastThemes;

    /**
     * 场次主题
     */
    public List<String> femaleBroadcastThemes;

    /**
     * 场次标签
     */
    public List<String> maleBroadcastLabels;

    /**
     * 场次标签
     */
    public List<String> femaleBroadcastLabels;

    /**
     * Set only by applyPrivacy.
     */
    private boolean showPrivacy;

    private ProfileOptions() {
        // Keys 18 to 44 map to plain labels and 45 maps to the open-ended label, so lookupAge(30)
        // gives "30岁" and lookupAge(50) falls back to the default.
        for (int i = 18; i < 45; i++) {
            ages.put(i, i + "岁");
        }
        ages.put(45, 45 + "岁及以上");

        femaleWorkTypes = new LinkedHashMap<>();

        heights = new LinkedHashMap<>();
        // Keys 150 to 189, then 190 as the open-ended top entry.
        for (int i = 150; i < 190; i++) {
            heights.put(i, i + "cm");
        }
        heights.put(190, 190 + "cm及以上");

        weights = new LinkedHashMap<>();
        // Keys 35 to 74, then 75 as the open-ended top entry.
        for (int i = 35; i < 75; i++) {
            weights.put(i, i + "kg");
        }
        weights.put(75, 75 + "kg及以上");

        bustSizes = new LinkedHashMap<>();
        // Steps by 2, giving six keys 32, 34, 36, 38, 40 and 42, each labelled with its own
        // number.
        for (int i = 32; i <= 42; i += 2) {
            bustSizes.put(i, i + "");
        }

        letterOptions = new LinkedHashMap<>();
        for (char c = 'A'; c <= 'G'; c++) {
            letterOptions.put(c + "", c + "");
        }

        femaleSingleStatus = new LinkedHashMap<>();
        dateTypes = new LinkedHashMap<>();

        payTypes = new LinkedHashMap<>();
        payTypes.put("AA", "AA");
        payTypes.put("免费", "免费");
        payTypes.put("付费", "付费");
        payTypes.put("待议", "待议");

        femaleLabels = new LinkedHashMap<>();

        olderAges = new LinkedHashMap<>();
        // Keys 18 to 59, then 60 as the open-ended top entry, which is a wider range than ages.
        for (int i = 18; i < 60; i++) {
            olderAges.put(i, i + "岁");
        }
        olderAges.put(60, 60 + "岁及以上");

        maleWorkTypes = new LinkedHashMap<>();
        maleLabels = new LinkedHashMap<>();

        reportReasons = new ArrayList<>();

        /*
         * 显示隐私政策
         */
        this.showPrivacy = false;
    }

    @NonNull
    public static ProfileOptions getInstance() {
        // Building the instance also builds every local table, so the first caller pays that cost.
        if (instance == null) {
            instance = new ProfileOptions();
        }
        return instance;
    }

    @NonNull
    public String lookupBustSize(@Nullable Integer key, @NonNull String defaultValue) {
        // Delegates to ObjectUtils.getOrDefault with defaultValue as the fallback; the other
        // lookup methods follow the same pattern on their own maps.
        return ObjectUtils.getOrDefault(bustSizes, key, defaultValue);
    }

    @NonNull
    public String lookupHeight(@Nullable Integer key, @NonNull String defaultValue) {
        return ObjectUtils.getOrDefault(heights, key, defaultValue);
    }

    @NonNull
    public String lookupFemaleWork(@Nullable Integer key, @NonNull String defaultValue) {
        // Returns only the default until applyRegisterData has filled femaleWorkTypes.
        return ObjectUtils.getOrDefault(femaleWorkTypes, key, defaultValue);
    }

    @NonNull
    public String lookupFemaleSingle(@Nullable Integer key, @NonNull String defaultValue) {
        return ObjectUtils.getOrDefault(femaleSingleStatus, key, defaultValue);
    }

    @NonNull
    public String lookupWeight(@Nullable Integer key, @NonNull String defaultValue) {
        return ObjectUtils.getOrDefault(weights, key, defaultValue);
    }

    @NonNull
    public String lookupOlderAge(@Nullable Integer key, @NonNull String defaultValue) {
        return ObjectUtils.getOrDefault(olderAges, key, defaultValue);
    }

    @NonNull
    public String lookupMaleWork(@Nullable Integer key, @NonNull String defaultValue) {
        return ObjectUtils.getOrDefault(maleWorkTypes, key, defaultValue);
    }


    @NonNull
    public List<Integer> toDateTypeIndexes(@Nullable List<String> dateTypes) {
        List<Integer> indexes = new ArrayList<>();
        if (dateTypes != null) {
            for (String d : dateTypes) {
                // Each string is matched against dateTypes' values in insertion order, and indexOf
                // gives -1 for no match. With values ["x","y"], the input ["y","z"] gives [1,-1].
                // A null input gives an empty list.
                indexes.add(new ArrayList<>(this.dateTypes.values()).indexOf(d));
            }
        }

        return indexes;
    }


    @NonNull
    public List<String> copyListOrNull(@Nullable List<String> src) {
        // Returns null, not an empty list, whenever ObjectUtils.isEmpty reports src as empty.
        if (ObjectUtils.isEmpty(src)) {
            return null;
        }
        // Shallow copy: the new list holds the same String references in the same order.
        List<String> copy = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            copy.add(src.get(i));
        }
        return copy;
    }


    @NonNull
    public List<String> copyListOrNullAlt(@Nullable List<String> src) {
        // Behaves the same as copyListOrNull and copyList.
        if (ObjectUtils.isEmpty(src)) {
            return null;
        }
        List<String> copy = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            copy.add(src.get(i));
        }
        return copy;
    }


    public void applyRegisterData(@NonNull GetRegisterDataResponse response) {
        // Each table is cleared before it is refilled, so keys the server dropped disappear; a
        // repeated type_id keeps the later name at the earlier position.
        femaleWorkTypes.clear();
        for (GetRegisterDataResponse.Data.Type type : response.data.female_work_data) {
            femaleWorkTypes.put(type.type_id, type.type_name);
        }
        femaleSingleStatus.clear();
        for (GetRegisterDataResponse.Data.Type status : response.data.is_single_data) {
            femaleSingleStatus.put(status.type_id, status.type_name);
        }
        dateTypes.clear();
        for (GetRegisterDataResponse.Data.Type dateType : response.data.date_type_data) {
            dateTypes.put(dateType.type_id, dateType.type_name);
        }
        femaleLabels.clear();
        for (GetRegisterDataResponse.Data.Type label : response.data.female_label_data) {
            femaleLabels.put(label.type_id, label.type_name);
        }
        maleWorkTypes.clear();
        for (GetRegisterDataResponse.Data.Type work : response.data.male_work_data) {
            maleWorkTypes.put(work.type_id, work.type_name);
        }
        maleLabels.clear();
        for (GetRegisterDataResponse.Data.Type label : response.data.male_label_data) {
            maleLabels.put(label.type_id, label.type_name);
        }

        // These four lists are assigned by reference, not copied, so they share the response's
        // lists.
        femaleBroadcastLabels = response.data.broadcast_label_female;
        maleBroadcastLabels = response.data.broadcast_label_male;
        femaleBroadcastThemes = response.data.broadcast_theme_female;
        maleBroadcastThemes = response.data.broadcast_theme_male;

        reportReasons.clear();
        // Cleared and refilled in place, so the list object itself never changes.
        reportReasons.addAll(response.data.report_data);
    }

    @NonNull
    public String lookupPayType(@Nullable String key, @NonNull String defaultValue) {
        return ObjectUtils.getOrDefault(payTypes, key, defaultValue);
    }

    @NonNull
    public String joinList(@Nullable List<String> list, @NonNull String separator, @NonNull String emptyValue) {
        // Joins the elements with the separator between them: ["a","b","c"] with "," gives
        // "a,b,c", and a single element is returned without any separator.
        if (ObjectUtils.isEmpty(list)) {
            return emptyValue;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            builder.append(list.get(i));
            builder.append(separator);
        }
        builder.append(list.get(list.size() - 1));
        return builder.toString();
    }

    @NonNull
    public String joinItems(@Nullable List<String> list, @NonNull String separator, @NonNull String emptyValue) {
        // Produces the same result as joinList.
        if (ObjectUtils.isEmpty(list)) {
            return emptyValue;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            builder.append(list.get(i));
            builder.append(separator);
        }
        builder.append(list.get(list.size() - 1));
        return builder.toString();
    }

    public boolean isShowPrivacy() {
        // Stays false until applyPrivacy has run.
        return showPrivacy;
    }

    @NonNull
    public String lookupAge(@Nullable Integer key, @NonNull String defaultValue) {
        // Key 45 gives the open-ended label, and keys above 45 are not stored.
        return ObjectUtils.getOrDefault(ages, key, defaultValue);
    }

    @NonNull
    public String lookupLetter(@Nullable String key, @NonNull String defaultValue) {
        return ObjectUtils.getOrDefault(letterOptions, key, defaultValue);
    }

    @NonNull
    public String joinStrings(@Nullable List<String> list, @NonNull String separator, @NonNull String emptyValue) {
        // Produces the same result as joinList.
        if (ObjectUtils.isEmpty(list)) {
            return emptyValue;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            builder.append(list.get(i));
            builder.append(separator);
        }
        builder.append(list.get(list.size() - 1));
        return builder.toString();
    }

    @NonNull
    public List<String> copyList(@Nullable List<String> src) {
        if (ObjectUtils.isEmpty(src)) {
            // Returns null for an empty source, like copyListOrNull.
            return null;
        }
        List<String> copy = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            copy.add(src.get(i));
        }
        return copy;
    }

    public void applyPrivacy(@NonNull GetShowPrivacyResponse response) {
        // Overwritten on every call, so the network response replaces the value from the bundled
        // data.
        this.showPrivacy = BoolFlags.isOneString(response.data.show_privacy);
    }

}
