/*
 * Request adding an int send_type to the inherited area_code.
 */
package com.caldelia.sheban.net.model;

public class TestRequest extends BaseRequest {
    public int send_type;


    public TestRequest(int send_type) {
        this.send_type = send_type;
    }
}
