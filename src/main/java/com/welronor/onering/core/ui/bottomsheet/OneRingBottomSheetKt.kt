package com.welronor.onering.core.ui.bottomsheet
