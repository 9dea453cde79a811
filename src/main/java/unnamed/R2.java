/*
 * Holds a string resource id, assigned in a static initializer.
 */
package unnamed;

public final class R2 {
	public static final class string {

		static {
			common_google_play_services_unknown_issue = 0x7f120053;
		}

		public static final int common_google_play_services_unknown_issue;
	}
}
