package com.cyvevel.sea;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * Starts ACRA, which has no sender configured, so reports go nowhere, and holds the app's config.
 */
@ReportsCrashes(formKey = "")
public class BaseApplication extends Application {
	private Config config;

	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
		config = new Config(getPackageName());
	}

	public Config getConfig() {
		return config;
	}

	/**
	 * The product id is the app's package name.
	 */
	public static class Config {
		private final String productId;

		Config(String productId) {
			this.productId = productId;
		}

		public String getProductId() {
			return productId;
		}
	}
}
