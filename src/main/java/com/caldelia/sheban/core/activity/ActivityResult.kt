/*
 * Holds one activity result callback's values; data may be null.
 */
package com.caldelia.sheban.core.activity

import android.app.Activity
import android.content.Intent

class ActivityResult(val activity: Activity, val requestCode: Int, val resultCode: Int, val data: Intent?)
