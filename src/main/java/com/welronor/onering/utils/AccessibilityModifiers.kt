package com.welronor.onering.utils
