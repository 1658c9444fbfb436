package com.welronor.onering.cardshippingstatus.viewmodel
