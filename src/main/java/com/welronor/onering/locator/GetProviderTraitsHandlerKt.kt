package com.welronor.onering.locator
