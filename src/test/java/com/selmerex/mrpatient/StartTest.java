/*
 * Tests the splash screen. Setting it up fills the template formats in the database. Once its
 * delay ends, it counts one launch in the session and starts the login screen. The second test
 * destroys the splash before the delay ends and expects no count and no started activity.
 */
package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.UserSession;
import app.realm.migration.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartImportsTemplateFormatsCountsTheLaunchAndOpensLogin() {
        MrDoctor_SplashScreen splash = Robolectric.buildActivity(MrDoctor_SplashScreen.class).setup().get();
        DatabaseHelper database = new DatabaseHelper();
        // Setting up the splash alone has already stored fixed and non-fixed template formats.
        assertTrue(database.getAllFixedTemplateFormate().size() > 0);
        assertTrue(database.getAllNonFixedTemplateFormate().size() > 0);

        // Moving the main looper clock forward two seconds runs the splash's delayed step.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, (int) new UserSession().getAppLaunchCount());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());

        Login login = Robolectric.buildActivity(Login.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login));
    }

    @Test
    public void leavingTheIntroBeforeItsDelayNeitherCountsALaunchNorOpensLogin() {
        ActivityController<MrDoctor_SplashScreen> splash = Robolectric.buildActivity(MrDoctor_SplashScreen.class).setup();
        // Destroying the screen before the clock moves must cancel the delayed step.
        splash.pause().stop().destroy();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // With the delayed step gone, the launch count stays at zero.
        assertEquals(0, (int) new UserSession().getAppLaunchCount());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
