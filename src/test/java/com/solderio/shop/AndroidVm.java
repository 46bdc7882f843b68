package com.solderio.shop;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Set for every test run (pom, surefire's listener) before any test: the VM answers that it is
 * Android's, as on a device, so that Retrofit hands its answers to the main thread (it asks
 * java.vm.name once, when first used).
 */
public class AndroidVm extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        // Retrofit reads this once, on first use, so setting it later has no effect.
        System.setProperty("java.vm.name", "Dalvik");
    }
}
