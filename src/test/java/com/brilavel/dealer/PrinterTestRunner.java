/*
 * Supplies the runner PrinterTestRunner's tests name, whose per-test instrumentation keeps the
 * default settings apart from leaving android.pt uninstrumented.
 */
package com.brilavel.dealer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric instruments every android.* class and would turn android.pt.Cprinter's native methods
 * into do-nothing ones: this runner leaves android.pt alone, so Cprinter loads the printer driver
 * (libcprinter, found through java.library.path) and calls it. Every test that prints runs with this
 * runner and the same configuration, so that one sandbox class loader holds the library.
 */
public class PrinterTestRunner extends RobolectricTestRunner {
	public PrinterTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Starts from the configuration the default runner builds for the method and adds only the
		// exclusion, so every other instrumentation rule stays the same.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotInstrumentPackage("android.pt")
				.build();
	}
}
