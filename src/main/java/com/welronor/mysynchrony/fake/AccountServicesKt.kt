package com.welronor.mysynchrony.fake
