/*
 * Keeps the signed-in user's login flag, token, user id and phone number in one private
 * SharedPreferences file through a lazily created singleton. init() must be called with a Context
 * before any getter or setter, since mSp stays null until then. Each setter writes one key and
 * saves it synchronously with commit(); getters return false or "" when a key is absent.
 */
package com.garvevel.txmainapp.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppSetting {
	private static SharedPreferences mSp = null;

	private static AppSetting instance = null;

	public static final String SP_NAME = "userinfo";

	private AppSetting() {

	}

	public static AppSetting getInstance() {
		if (instance == null) {
			instance = new AppSetting();
		}
		return instance;
	}

	public void init(Context ctx) {
		mSp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public boolean isLogin() {
		// Requires both the stored flag and a non-empty stored user id, so a true flag with no
		// user id still counts as logged out.
		return mSp.getBoolean("isLogin", false)
				&& !TextUtils.isEmpty(getUserId());
	}

	public void setIsLogin(boolean isLogin) {
		SharedPreferences.Editor edit = mSp.edit();
		edit.putBoolean("isLogin", isLogin);
		edit.commit();
	}

	public void setToken(String token) {
		SharedPreferences.Editor edit = mSp.edit();
		edit.putString("token", token);
		edit.commit();
	}

	public String getToken() {
		return mSp.getString("token", "");
	}

	public void setUserId(String userid) {
		SharedPreferences.Editor edit = mSp.edit();
		edit.putString("userid", userid);
		edit.commit();
	}

	public String getUserId() {
		return mSp.getString("userid", "");
	}

	public void setMobile(String mobile) {
		SharedPreferences.Editor edit = mSp.edit();
		edit.putString("phone", mobile);
		edit.commit();
	}

	public String getMobile() {
		return mSp.getString("phone", "");
	}
}
