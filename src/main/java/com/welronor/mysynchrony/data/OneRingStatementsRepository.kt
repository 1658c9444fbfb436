package com.welronor.mysynchrony.data
