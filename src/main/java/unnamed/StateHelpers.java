package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;

public abstract class StateHelpers {
  // Creates a state holding the given value and hands it to the composer.
  public static MutableState rememberMutableState(Unit unit, Composer composer) {
    // A new state is built only when none is remembered yet, and the composer keeps the returned instance.
    Object state = composer.rememberedValue();
    if (state == Composer.Companion.getEmpty()) {
      state = SnapshotStateKt.mutableStateOf(unit, SnapshotStateKt.neverEqualPolicy());
      composer.updateRememberedValue(state);
    }
    return (MutableState) state;
  }
}
