package com.welronor.onering.core.networking
