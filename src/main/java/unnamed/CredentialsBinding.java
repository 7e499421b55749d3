/*
 * Holds the root and the four views of the login credentials layout.
 */
package unnamed;

/** View binding of fragment_user_login_credentials. */
public final class CredentialsBinding {
	public Object root;
	public Object confirm;
	public Object error;
	public Object password;
	public Object username;
}
