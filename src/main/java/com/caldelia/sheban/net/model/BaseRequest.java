/*
 * Request models extend this to carry area_code, read from AreaCodeManager whenever a request
 * object is constructed.
 */
package com.caldelia.sheban.net.model;

import com.caldelia.sheban.business.account.AreaCodeManager;
import com.caldelia.sheban.core.util.BaseModel;

public abstract class BaseRequest implements BaseModel {
    public String area_code = AreaCodeManager.getInstance().getSelectedCode();
}
