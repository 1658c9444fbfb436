package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public abstract class NodeLayoutUpdaters {
  public static void updateNodeLayout(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy policy,
      Composer otherComposer, CompositionLocalMap map) {
    // The measure policy goes through composer and the local map through otherComposer, which may
    // be different composers.
    Updater.k(composer, policy, companion.d());
    Updater.k(otherComposer, map, companion.f());
  }
}
