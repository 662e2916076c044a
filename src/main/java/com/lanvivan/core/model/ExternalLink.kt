package com.lanvivan.core.model

typealias ExternalLink = app.book.model.ExternalLink
