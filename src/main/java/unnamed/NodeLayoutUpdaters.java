/*
 * Applies a measure policy and then resolved composition locals to the current layout node, each
 * through set with its own composer argument; set skips the update when the remembered value
 * equals the new one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

public abstract class NodeLayoutUpdaters {
  public static void updateNodeLayout(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy policy,
      Composer otherComposer, CompositionLocalMap map) {
    set(composer, policy, companion.getSetMeasurePolicy());
    set(otherComposer, map, companion.getSetResolvedCompositionLocals());
  }

  // Updater.set: applies the value to the node when inserting or when it changed.
  static <V> void set(Composer composer, V value, kotlin.jvm.functions.Function2<ComposeUiNode, V, kotlin.Unit> block) {
    // While inserting the update always runs; otherwise an equal remembered value, such as the
    // same policy on recomposition, skips both steps.
    if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
      composer.updateRememberedValue(value);
      composer.apply(value, block);
    }
  }
}
