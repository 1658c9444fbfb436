package com.welronor.onering.core.ui.buttons
