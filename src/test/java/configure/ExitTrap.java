package configure;

import java.security.Permission;

// Test helper: turns the program's System.exit into an ExitTrap.Exit, so a test sees it end;
// an Error, so that no catch (Exception) of the program goes on after the exit.
class ExitTrap extends SecurityManager {
  static class Exit extends Error {
    int status;
    Exit(int status) {
      super("System.exit(" + status + ")");
      this.status = status;
    }
  }

  /**
   * Grants every other permission, so that only exiting turns into an Exit.
   */
  public void checkPermission(Permission perm) {
  }

  public void checkExit(int status) {
    throw new Exit(status);
  }
}
