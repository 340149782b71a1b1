/*
 * Subclassing TypeToken keeps the generic List<AreaCodeData> type available to Gson through
 * getType().
 */
package com.caldelia.sheban.business.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaCodeListType extends TypeToken<List<AreaCodeData>> {
    final AreaCodeManager manager;

    AreaCodeListType(AreaCodeManager manager) {
        this.manager = manager;
    }
}
