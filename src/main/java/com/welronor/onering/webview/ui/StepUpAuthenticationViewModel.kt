package com.welronor.onering.webview.ui
