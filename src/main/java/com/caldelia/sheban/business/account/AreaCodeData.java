/*
 * Dialing-code entry with Chinese and English names, filled by Gson from the area_code.json asset.
 */
package com.caldelia.sheban.business.account;

import java.io.Serializable;

public class AreaCodeData implements Serializable {

    public String area_code;
    public String name_cn;
    public String name_en;
}
