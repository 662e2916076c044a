package com.lanvivan.core.data.remote.model
