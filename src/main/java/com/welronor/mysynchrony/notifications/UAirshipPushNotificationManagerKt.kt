package com.welronor.mysynchrony.notifications
