package com.welronor.analytics
