/*
 * Defines three int codes, 1 to 3, for kinds of access check.
 */
package com.caldelia.sheban.business.access;

/**
 * 资格检测类型
 */
public class AccessType {

    public static final int TYPE_A = 1;
    public static final int TYPE_B = 2;
    public static final int TYPE_C = 3;
}
