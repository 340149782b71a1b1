/*
 * Request body whose only field is the inherited area_code.
 */
package com.caldelia.sheban.net.model;

public final class EmptyRequest extends BaseRequest {
}
