/*
 * Supplies a SyfEnvInfo from UtilsModule.provideSyfEnvInfo, a module method with no inputs. The
 * static helper is named provideEnvInfo, while the module method it calls is provideSyfEnvInfo, so
 * a search for one name misses the other. A null result is rejected with NullPointerException.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.SyfEnvInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesEnvFactory implements Factory<SyfEnvInfo> {
  private final UtilsModule utilsModule;

  private UtilsModule_ProvidesEnvFactory(UtilsModule utilsModule) {
    this.utilsModule = utilsModule;
  }

  @Override
  public SyfEnvInfo get() {
    return provideEnvInfo(utilsModule);
  }

  public static UtilsModule_ProvidesEnvFactory create(UtilsModule utilsModule) {
    return new UtilsModule_ProvidesEnvFactory(utilsModule);
  }

  public static SyfEnvInfo provideEnvInfo(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyfEnvInfo());
  }
}
