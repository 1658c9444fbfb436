package com.welronor.mysynchrony.cardactivation
