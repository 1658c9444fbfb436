package com.welronor.onering.core.ui;

public final class BuildConfig {
}
