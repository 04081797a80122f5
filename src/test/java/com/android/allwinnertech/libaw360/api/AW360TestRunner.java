/*
 * Supplies a Robolectric runner that builds each test's class loader from the default
 * configuration, changing only how one class is loaded.
 */
package com.android.allwinnertech.libaw360.api;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric loads android-all's own Camera, which lacks the bv360 channels. This runner leaves
 * android.hardware.Camera to the test class path, so that the stand-in in stubs/ is the one used.
 */
public class AW360TestRunner extends RobolectricTestRunner {
	public AW360TestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// doNotAcquireClass keeps Robolectric's sandbox loader from instrumenting its own copy, so
		// loading falls to the parent class path.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("android.hardware.Camera").build();
	}
}
