/*
 * Robolectric tests for the AppSetting singleton, which is initialised with a Context before its
 * getters and setters are used. One test shows that isLogin() needs both the login flag and a
 * non-empty user id. The other shows that the token, user id and mobile start empty and survive
 * re-initialising with a different Context, because they live in the "userinfo" shared
 * preferences.
 */
package com.garvevel.txmainapp.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {

    @Test
    public void loginNeedsTheFlagAndAUserId() {
        AppSetting setting = AppSetting.getInstance();
        setting.init(RuntimeEnvironment.getApplication());
        // Setting the flag alone is not enough, since the user id is still empty at this point.
        setting.setIsLogin(true);
        assertFalse(setting.isLogin());
        setting.setUserId("1001");
        assertTrue(setting.isLogin());
        setting.setIsLogin(false);
        assertFalse(setting.isLogin());
    }

    @Test
    public void userDataIsKeptInUserinfo() {
        AppSetting setting = AppSetting.getInstance();
        setting.init(RuntimeEnvironment.getApplication());
        // Unset values read back as empty strings, not null.
        assertEquals("", setting.getToken());
        assertEquals("", setting.getUserId());
        assertEquals("", setting.getMobile());
        setting.setToken("tok");
        setting.setUserId("1001");
        setting.setMobile("13800000000");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Re-initialising with an activity context still returns the same values, because both
        // contexts resolve to the same preferences file.
        AppSetting.getInstance().init(activity);
        assertEquals("tok", setting.getToken());
        assertEquals("1001", setting.getUserId());
        assertEquals("13800000000", setting.getMobile());
        SharedPreferences sp = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // The mobile number is stored under the key "phone", not "mobile".
        assertEquals("13800000000", sp.getString("phone", null));
    }
}
