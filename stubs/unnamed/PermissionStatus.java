// Stand-in for accompanist-permissions' PermissionStatus (Granted or Denied).
package unnamed;

public interface PermissionStatus {
}
