package bon.smb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The app's start: the stand-in server, then the manifest's launcher under the application
 * class, run to the screen it reaches; prints that screen's texts. Run with:
 * mvn -B -ntp test -Dtest=AppStart (not named *Test, so the test run leaves it out). With
 * -Drobolectric.graphicsMode=NATIVE it also writes target/start.png (Robolectric's native
 * graphics has no Linux Arm library).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStart {

    @Before
    public void start() throws Exception {
        AppHost.startStub();
    }

    @After
    public void stop() {
        AppHost.stopStub();
    }

    @Test
    public void start_app() throws Exception {
        Activity screen = AppHost.startApp();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.texts(screen))
            System.out.println("  " + text);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE)
            return;
        File png = AppHost.screenshot(screen, "start");
        System.out.println("screenshot: " + png);
        assertTrue(png.length() > 0);
    }
}
