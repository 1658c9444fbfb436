package com.welronor.onering.owcs
