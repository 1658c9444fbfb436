package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class NodeUpdaters {
  public static Function2 updateNodeContent(ComposeUiNode.Companion companion, Composer composer, Integer integer,
      Composer otherComposer) {
    Updater.f(composer, integer, companion.c());
    Updater.i(otherComposer, companion.a());
    // The function from the companion is returned uninvoked, so the caller decides when to run it.
    return companion.e();
  }
}
