package com.welronor.mysynchrony.accountsummary.dialog
