package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.compose.Measurer2;

public abstract class MeasurerHelper {
  // Creates a measurer for the density and hands it to the composer.
  public static Measurer2 rememberMeasurer(Density density, Composer composer) {
    // Each call builds a new measurer from the density, and the composer gets that same instance.
    Measurer2 measurer = new Measurer2(density);
    composer.updateRememberedValue(measurer);
    return measurer;
  }
}
