package com.welronor.onering.auth
