/*
 * Checks SignInHelper's failure path under Robolectric with the active network set to null. A
 * refused signIn call and a null loader result must each call OnSignInFinished once and leave no
 * valid user. A second test reads SignInRegister's private getUrl by reflection to check the
 * request's scheme and the start of its query.
 */
package bon.smb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bon.smb.network.SignInRegister;

@RunWith(RobolectricTestRunner.class)
public class SignInHelperTest {

	/**
	 * Counts OnSignInFinished calls; the other two callbacks do nothing.
	 */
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
	private final Listener listener = new Listener();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		helper = SignInHelper.getInstance(activity);
		// Any session held by the instance is cleared first, so isValidUserInfo starts false.
		helper.signOut_forReSign();
		helper.registerSignInListener(listener);
		// no network: a sign-in request is refused before any loader starts
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** The splash screen waits for OnSignInFinished, so every failure must send it. */
	@Test
	public void failedSignInStillTellsTheListener() {
		// signIn returns false with no network and has already called OnSignInFinished, so the
		// count is 1.
		assertFalse(helper.signIn(activity, "user01", "pw", true));
		assertEquals(1, listener.finished);

		// A null result handed straight to onLoadFinished counts as a second finish, leaves no
		// valid user and does not close the activity.
		helper.onLoadFinished(new SignInRegister(activity), null); // refused or unreachable
		assertEquals(2, listener.finished);
		assertFalse(helper.isValidUserInfo());
		assertFalse(activity.isFinishing());
	}

	/** The member's id and password ride in the sign-in request, so it goes over TLS. */
	@Test
	public void signInRequestGoesOverHttps() throws Exception {
		SignInRegister register = new SignInRegister(activity);
		register.setUserID("user01");
		register.setPassWord("pw");
		// getUrl is private, so it is made accessible and invoked reflectively. The query must
		// begin with an empty data parameter.
		Method getUrl = SignInRegister.class.getDeclaredMethod("getUrl");
		getUrl.setAccessible(true);
		URL url = (URL) getUrl.invoke(register);
		assertEquals("https", url.getProtocol());
		assertTrue(url.getQuery().startsWith("data=&"));
	}
}
