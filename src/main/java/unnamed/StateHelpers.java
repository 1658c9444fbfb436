package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;

public abstract class StateHelpers {
  // Creates a state holding the given value and hands it to the composer.
  public static MutableState rememberMutableState(Unit unit, Composer composer) {
    // A new state is built on every call, and the composer gets the same returned instance.
    MutableState state = SnapshotStateKt.mutableStateOf(unit, SnapshotStateKt.neverEqualPolicy());
    composer.updateRememberedValue(state);
    return state;
  }
}
