package bon.smb.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bon.smb.data.SmbData;

@RunWith(RobolectricTestRunner.class)
public class SignInReplyTest {

	private final SignInRegister task = new SignInRegister(
			Robolectric.buildActivity(Activity.class).setup().get());

	/** ResultCode 30000 or no ResultCode is success; any other code is an error with its ResultDesc. */
	@Test
	public void envelope() throws JSONException {
		assertNull(task.getErrorHashMap(new JSONObject("{\"ResultData\":{}}")));
		assertNull(task.getErrorHashMap(new JSONObject("{\"ResultCode\":\"30000\",\"ResultDesc\":\"\"}")));
		SmbData error = task.getErrorHashMap(new JSONObject(
				"{\"ResultCode\":\"ERR034\",\"ResultDesc\":\"bad account\"}"));
		assertEquals("ERR034", error.get("ResultCode"));
		assertEquals("bad account", error.get("ResultDesc"));
	}

	@Test(expected = JSONException.class)
	public void resultCodeNeedsResultDesc() throws JSONException {
		task.getErrorHashMap(new JSONObject("{\"ResultCode\":\"ERR069\"}"));
	}

	@Test
	public void signInReplyKeepsTheMemberKeys() throws JSONException {
		SmbData data = task.doingParse(new JSONObject(
				"{\"ResultData\":{\"MemNo\":\"M1\",\"MemID\":\"user01\",\"BulkYn\":null,\"Other\":\"x\"}}"));
		assertEquals("M1", data.get("MemNo"));
		assertEquals("user01", data.get("MemID"));
		assertEquals(2, data.size());
	}
}
