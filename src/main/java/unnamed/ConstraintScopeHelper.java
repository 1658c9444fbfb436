package unnamed;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

public abstract class ConstraintScopeHelper {
  // Creates a new layout scope and hands it to the composer.
  public static ConstraintLayoutScope rememberConstraintLayoutScope(Composer composer) {
    // Every call makes a fresh scope, and the caller and composer share that one object.
    ConstraintLayoutScope scope = new ConstraintLayoutScope();
    composer.updateRememberedValue(scope);
    return scope;
  }
}
