package com.caldelia.sheban.business.myimages;

/**
 * 我的图片刷新事件
 */
public final class MyImagesRefreshEvent {

}
