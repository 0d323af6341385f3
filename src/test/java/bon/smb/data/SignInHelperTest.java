package bon.smb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.net.ConnectivityManager;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bon.smb.network.SignInRegister;

@RunWith(RobolectricTestRunner.class)
public class SignInHelperTest {

	static class Listener implements SignInHelper.OnSignInListener {
		int finished;

		public void onSignInFailed(Loader<SmbData> loader, SmbData result) {
		}

		public void OnSignInStarted() {
		}

		public void OnSignInFinished() {
			finished++;
		}
	}

	private Activity activity;
	private SignInHelper helper;
	private UserManager manager;
	private final Listener listener = new Listener();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		helper = SignInHelper.getInstance(activity);
		helper.signOut_forReSign();
		helper.registerSignInListener(listener);
		manager = UserManager.getManager(activity);
		// no network: a sign-in request is refused before any loader starts
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** The splash screen waits for OnSignInFinished, so every failure must send it. */
	@Test
	public void failedSignInStillTellsTheListener() {
		assertFalse(helper.signIn(activity, "user01", "pw", true));
		assertEquals(1, listener.finished);

		helper.onLoadFinished(new SignInRegister(activity), null); // refused or unreachable
		assertEquals(2, listener.finished);
		assertFalse(helper.isValidUserInfo());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void signInReplyMakesTheMemberKeepsSettingsAndSavesAutoLogin() {
		HashMap<String, String> stored = manager.createUser("user01", "old");
		stored.put("pushOn", "Y");
		manager.afterLogin(stored);

		helper.wantLoginAuto(true);
		helper.setNextActivity(new Intent("test.NEXT"));
		helper.signIn(activity, "user01", "pw", true); // keeps id and password; no request goes out
		SmbData reply = new SmbData(activity);
		reply.put("MemNo", "M1");
		reply.put("MemID", "user01");
		reply.put("ComNo", "C1");
		reply.put("BulkYn", "Y");
		helper.onLoadFinished(new SignInRegister(activity), reply); // as the loader delivers it

		assertTrue(helper.isValidUserInfo());
		assertTrue(helper.getUserInfo().getIsBulk());
		assertEquals("C1", helper.getUserInfo().getComNO());
		assertEquals("Y", manager.getUserLoginAuto());
		assertEquals("pw", manager.getUserPw());
		assertEquals("Y", manager.getUserPushEabled());
		assertTrue(activity.isFinishing());
		assertEquals("test.NEXT", shadowOf(activity).getNextStartedActivity().getAction());

		helper.signOut(activity);
		assertFalse(helper.isValidUserInfo());
		assertFalse(helper.getLoginAuto());
	}
}
