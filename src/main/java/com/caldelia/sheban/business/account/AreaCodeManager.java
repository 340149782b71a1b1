/*
 * Loads the dialing-code list once from the bundled JSON asset when the eagerly created instance
 * is built. It then builds a display label for each entry and tracks the selected area, which
 * starts as a China +86 entry. Callers read the label map for display, change the selection with
 * setSelectedArea and test it with isChinaSelected.
 */
package com.caldelia.sheban.business.account;

import android.text.TextUtils;

import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.AppUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;

public class AreaCodeManager {
    private static final AreaCodeManager instance = new AreaCodeManager();

    /**
     * Insertion order follows the asset, and labels read name_cn + "+" + area_code, for example
     * 中国+86. AreaCodeData defines no equals or hashCode, so keys match by identity.
     */
    private LinkedHashMap<AreaCodeData, String> labelByArea = new LinkedHashMap<>();
    private List<AreaCodeData> areaCodes;
    private AreaCodeData selectedArea;


    private AreaCodeManager() {
        // On a read or parse failure the exception is printed, areaCodes stays null and the label
        // map stays empty, but the default selection below is still set.
        try (InputStream is = AppUtils.getApp().getAssets().open("area_code.json");
             InputStreamReader isr = new InputStreamReader(is)) {
            areaCodes = Libraries.INSTANCE.getGson().fromJson(isr, new AreaCodeListType(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default is a new object, not an element of areaCodes, so it is not a key in the
        // label map.
        selectedArea = new AreaCodeData();
        selectedArea.area_code = "86";
        selectedArea.name_cn = "中国";
        selectedArea.name_en = "China";
        if (areaCodes != null) {
            for (AreaCodeData data : areaCodes) {
                labelByArea.put(data, data.name_cn + "+" + data.area_code);
            }
        }
    }

    public static AreaCodeManager getInstance() {
        return instance;
    }

    public String getSelectedCode() {
        // Falls back to "86" after setSelectedArea(null).
        if (selectedArea != null) {
            return selectedArea.area_code;
        } else {
            return "86";
        }
    }

    public AreaCodeData getSelectedArea() {
        return selectedArea;
    }

    public LinkedHashMap<AreaCodeData, String> getLabelMap() {
        return labelByArea;
    }

    public boolean isChinaSelected() {

        return TextUtils.equals("86", getSelectedCode());
    }

    public void setSelectedArea(AreaCodeData area) {
        selectedArea = area;
    }
}
