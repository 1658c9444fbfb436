package unnamed;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;

public abstract class ConstraintSetHelper {
  // Creates a constraint set for the scope and hands it to the composer.
  public static ConstraintSetForInlineDsl rememberConstraintSet(ConstraintLayoutScope scope, Composer composer) {
    // The set is built from the scope passed in, so a different scope gives a separate set.
    ConstraintSetForInlineDsl dsl = new ConstraintSetForInlineDsl(scope);
    composer.updateRememberedValue(dsl);
    return dsl;
  }
}
