package com.welronor.mysynchrony.domain
