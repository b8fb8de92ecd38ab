package com.qz.voiceroomsdk.view
