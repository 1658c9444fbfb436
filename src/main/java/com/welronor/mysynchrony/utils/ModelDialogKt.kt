package com.welronor.mysynchrony.utils
