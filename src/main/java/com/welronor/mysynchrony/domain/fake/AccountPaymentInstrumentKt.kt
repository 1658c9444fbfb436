package com.welronor.mysynchrony.domain.fake
