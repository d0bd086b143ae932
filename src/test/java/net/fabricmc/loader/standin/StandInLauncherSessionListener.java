// Test helper: boots the stand-in loader once per test run and makes it the context class loader,
// so that Surefire loads the test classes through it and they see the mixed-in game.
package net.fabricmc.loader.standin;

import java.io.IOException;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public final class StandInLauncherSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(StandInLoader.boot());
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("The stand-in loader failed to start", e);
        }
    }
}
