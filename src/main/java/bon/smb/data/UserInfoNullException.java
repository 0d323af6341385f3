package bon.smb.data;

/**
 * Thrown when the signed-in user's info is gone. Unchecked, so loaders can throw it from any
 * accessor.
 */
public class UserInfoNullException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UserInfoNullException(String message) {
		super(message);
	}
}
