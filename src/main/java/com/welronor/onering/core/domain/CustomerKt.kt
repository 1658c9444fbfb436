package com.welronor.onering.core.domain
