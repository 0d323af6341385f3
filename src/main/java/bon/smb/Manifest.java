/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package bon.smb;

public final class Manifest {       
	public static final class permission {
		public static final String C2D_MESSAGE="bon.smb.permission.C2D_MESSAGE";
	}
}
