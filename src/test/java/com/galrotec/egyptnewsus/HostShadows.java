package com.galrotec.egyptnewsus;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part under Robolectric, named in robolectric.properties. Robolectric's own TabHost
 * shadow keeps tabs in a list of its own and never starts their content: these shadows, with no
 * implementation, let the framework's TabHost run. LocalActivityManager asks the SDK sandbox,
 * which Robolectric leaves without a system context; no intent of this app is a sandbox one.
 */
public class HostShadows {

	/**
	 * These shadows replace no methods, so the framework's TabHost code runs.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so every intent takes the normal activity start.
			return false;
		}
	}
}
