/*
 * Sets the node's composite key hash through NodeLayoutUpdaters.set, which skips it when
 * unchanged, then returns the companion's modifier setter.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class NodeUpdaters {
  public static Function2 updateNodeContent(ComposeUiNode.Companion companion, Composer composer, Integer integer,
      Composer otherComposer) {
    NodeLayoutUpdaters.set(composer, integer, companion.getSetCompositeKeyHash());
    return companion.getSetModifier();
  }
}
