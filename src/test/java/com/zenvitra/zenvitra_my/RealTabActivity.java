package com.zenvitra.zenvitra_my;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Lets TabActivity's own getTabHost run, which sets the content view, as on a device.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
