package configure;

import java.security.Permission;

// Test helper: turns the program's System.exit into an ExitTrap.Exit, so a test sees it end.
class ExitTrap extends SecurityManager {
  static class Exit extends SecurityException {
    int status;
    Exit(int status) {
      super("System.exit(" + status + ")");
      this.status = status;
    }
  }

  public void checkPermission(Permission perm) {
  }

  public void checkExit(int status) {
    throw new Exit(status);
  }
}
