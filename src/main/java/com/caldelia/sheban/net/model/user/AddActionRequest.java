/*
 * Request body for adding an action: action_type picks the kind of action and related_id names the
 * target uid.
 */
package com.caldelia.sheban.net.model.user;

import com.caldelia.sheban.net.model.BaseRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 添加动作
 */
public final class AddActionRequest extends BaseRequest {
    public int action_type;

    /**
     * 对应uid
     */
    public String related_id;

    /**
     * Values for action_type; SOURCE retention keeps this annotation in source only, while the int
     * constants stay usable in code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
    }
}
