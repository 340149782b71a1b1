package com.caldelia.sheban;

import com.caldelia.sheban.core.AppApplication;

/**
 * The app's Application, named in the manifest.
 */
public class MainApplication extends AppApplication {
}
