package com.welronor.onering.accountservicing
