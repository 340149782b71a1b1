/*
 * Event-bus message for the home list: type selects reload or set-city, and for set-city, data
 * carries the City.
 */
package com.caldelia.sheban.business.home;

public class HomeEvent {

    public static final int TYPE_RELOAD = 1;
    public static final int TYPE_SET_CITY = 2;

    public final int type;

    public Object data;

    public HomeEvent(int type) {
        this.type = type;
    }

    public HomeEvent(int type,Object data) {
        this.type = type;
        this.data = data;
    }

}
