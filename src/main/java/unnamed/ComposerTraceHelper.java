/*
 * Closes the current replace group and then the current node, and returns whether composition
 * tracing is active.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class ComposerTraceHelper {
  public static boolean endGroupAndCheckTrace(Composer composer) {
    composer.endReplaceGroup();
    composer.endNode();
    return ComposerKt.isTraceInProgress();
  }
}
