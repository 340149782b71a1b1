package com.caldelia.sheban.business.myimages;

/**
 * Item kinds of the image grid; adapters compare view types with their ordinals.
 */
public enum MyImagesPageType {
    UPLOAD, NORMAL, BURN, CHECKING, CHECK_FAILED
}
