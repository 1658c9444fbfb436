/*
 * Records an empty replace group under the key, then returns a new no-match exception for the
 * caller to throw.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.NoWhenBranchMatchedException;

public abstract class ExhaustiveWhenHelper {
  public static NoWhenBranchMatchedException createNoWhenBranchException(Composer composer, int key) {
    composer.startReplaceGroup(key);
    composer.endReplaceGroup();
    return new NoWhenBranchMatchedException();
  }
}
